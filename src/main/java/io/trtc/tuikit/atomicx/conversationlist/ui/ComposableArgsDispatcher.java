/*
 * Holds a fixed set of arguments and acts as a Function2 that takes a Composer and an Integer of
 * changed flags. On each call it forwards those two values, together with the stored fields, to
 * one of three functions picked by selector. The first constructor always sets selector to 2, so
 * it always takes the default branch. The second constructor takes the selector from its caller.
 */
package io.trtc.tuikit.atomicx.conversationlist.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import io.trtc.tuikit.atomicx.messageinput.ui.MentionMemberDialogKt;
import io.trtc.tuikit.atomicx.messagelist.ui.widgets.MessageReactionBarKt;
import io.trtc.tuikit.atomicxcore.api.message.MessageReaction;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

/**
 * Restarts one of three composables. first holds a Modifier for selector 0, a Function0 for 1, and a
 * MessageReaction for any other value.
 */
public final class ComposableArgsDispatcher implements Function2 {

    /**
     * The conversation list and mention checkbox calls receive this as their first argument, but
     * the reaction call receives it second, after the MessageReaction.
     */
    public final boolean flag;
    public final Object first;
    /**
     * second and third are passed on unchanged as the two int arguments just before the Composer
     * in every branch.
     */
    public final int second;
    public final int third;
    public final int selector;

    // Always dispatches to the message reaction bar.
    public ComposableArgsDispatcher(MessageReaction messageReaction, boolean z, int i, int i2) {
        this.selector = 2;
        this.first = messageReaction;
        this.flag = z;
        this.second = i;
        this.third = i2;
    }

    /**
     * Any selector other than 0 or 1 behaves like 2, so first must then hold a MessageReaction, or
     * invoke throws ClassCastException.
     */
    public ComposableArgsDispatcher(boolean z, Object obj, int i, int i2, int selector) {
        this.selector = selector;
        this.flag = z;
        this.first = obj;
        this.second = i;
        this.third = i2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (selector) {
            case 0: {
                Composer c = (Composer) p0;
                // p1 is unboxed into an int, so a null p1 throws NullPointerException in this
                // branch and in each of the other two.
                int changed = (Integer) p1;
                Modifier modifier = (Modifier) first;
                return ConversationListKt.conversationListRestart(flag, modifier, this.second, this.third, c, changed);
            }

            case 1: {
                Composer c = (Composer) p0;
                int changed = (Integer) p1;
                Function0 function0 = (Function0) first;
                return MentionMemberDialogKt.mentionCheckBoxRestart(flag, function0, this.second, this.third, c, changed);
            }

            default: {
                Composer c = (Composer) p0;
                int changed = (Integer) p1;
                MessageReaction messageReaction = (MessageReaction) first;
                return MessageReactionBarKt.reactionItemRestart(messageReaction, flag, this.second, this.third, c, changed);
            }
        }
    }
}
