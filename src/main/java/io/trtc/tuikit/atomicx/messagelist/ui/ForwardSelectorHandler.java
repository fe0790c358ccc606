/*
 * Captures a Modifier, a dismiss callback, a selection callback and two int flags, then replays
 * them into a restart function when invoked with a Composer and an int. That function is either
 * ForwardTargetSelectorKt.forwardTargetSelectorRestart or
 * ReactionEmojiPickerKt.reactionEmojiPickerRestart. The constructor used decides which one runs,
 * because each constructor hard-codes type.
 */
package io.trtc.tuikit.atomicx.messagelist.ui;

import io.trtc.tuikit.atomicx.messagelist.ui.widgets.ReactionEmojiPickerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

// 注释：ForwardTargetSelector / ReactionEmojiPicker 重组时的参数传递
public final class ForwardSelectorHandler implements Function2 {
    public final int type;
    public final Modifier modifier;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final int changed;
    public final int defaultFlags;

    // 方法：invoke
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both branches pass the fields in the same order (modifier, onDismiss, onSelect, changed,
        // defaultFlags), even though the two constructors accept the callbacks in opposite order.
        switch (type) {
            case 0: {
            Composer composer = (Composer)composerArg;
            int changedValue = (Integer)changedArg;
            return ForwardTargetSelectorKt.forwardTargetSelectorRestart(this.modifier, this.onDismiss, this.onSelect, this.changed, this.defaultFlags, composer, changedValue);
            }
            default: {
            Composer composer = (Composer)composerArg;
            int changedValue = (Integer)changedArg;
            return ReactionEmojiPickerKt.reactionEmojiPickerRestart(this.modifier, this.onDismiss, this.onSelect, this.changed, this.defaultFlags, composer, changedValue);
            }
        }
    }

    // 构造方法
    public ForwardSelectorHandler(Modifier modifier, Function0 onDismiss, Function1 onSelect, int changed, int defaultFlags) {
        type = 0;
        this.modifier = modifier;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Overload resolution tells the two constructors apart only by where the Function0 and
     * Function1 parameters sit. Swapping those arguments therefore selects the other restart
     * function.
     */
    public ForwardSelectorHandler(Modifier modifier, Function1 onEmojiSelected, Function0 onDismiss, int changed, int defaultFlags) {
        type = 1;
        this.modifier = modifier;
        this.onSelect = onEmojiSelected;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }
}
