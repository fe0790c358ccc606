/*
 * Captures a List, a Modifier, a click callback and two int flags, then replays them into one of
 * three restart functions when invoked with a Composer and an int. The targets are
 * ForwardTargetSelectorKt.selectedTargetsRestart and MessageReactionBarKt's
 * messageReactionBarRestart and reactionListRestart. All three receive the fields in the same
 * order, so only type decides which function runs.
 */
package io.trtc.tuikit.atomicx.messagelist.ui;

import io.trtc.tuikit.atomicx.messagelist.ui.widgets.MessageReactionBarKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

// 注释：ForwardTargetSelector / MessageReactionBar 重组时的参数传递
public final class MessageReactionBarHandler implements Function2 {
    public final List items;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int changed;
    public final int defaultFlags;
    public final int type;

    // 方法：invoke
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Type 0 selects selectedTargetsRestart, type 1 selects messageReactionBarRestart, and any
        // other value selects reactionListRestart.
        switch (type) {
            case 0: {
                Composer composer = (Composer)composerArg;
                int changedValue = (Integer)changedArg;
                return ForwardTargetSelectorKt.selectedTargetsRestart(this.items, this.modifier, this.onClick, this.changed, this.defaultFlags, composer, changedValue);
            }
            case 1: {
                Composer composer = (Composer)composerArg;
                int changedValue = (Integer)changedArg;
                return MessageReactionBarKt.messageReactionBarRestart(this.items, this.modifier, this.onClick, this.changed, this.defaultFlags, composer, changedValue);
            }
            default: {
                Composer composer = (Composer)composerArg;
                int changedValue = (Integer)changedArg;
                return MessageReactionBarKt.reactionListRestart(this.items, this.modifier, this.onClick, this.changed, this.defaultFlags, composer, changedValue);
            }
        }
    }

    // 构造方法
    public MessageReactionBarHandler(List items, Modifier modifier, Function0 onClick, int changed, int defaultFlags) {
        type = 0;
        this.items = items;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    // 构造方法：由 type 指定分支
    public MessageReactionBarHandler(Modifier modifier, List items, Function0 onClick, int changed, int defaultFlags, int type) {
        this.type = type;
        this.modifier = modifier;
        this.items = items;
        this.onClick = onClick;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }


}
