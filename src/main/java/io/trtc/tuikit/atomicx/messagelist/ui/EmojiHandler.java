/*
 * Holds the arguments for MessageListKt.messageListLabelRestart and replays them when invoked with
 * a Composer and an int, matching the two-argument Function2 shape.
 */
package io.trtc.tuikit.atomicx.messagelist.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// 注释：MessageList 组合函数重组时的参数传递
public final class EmojiHandler implements Function2 {
    public final String text;
    public final int value;
    public final boolean selected;
    public final Function0 onClick;
    public final int changed;
    public final int defaultFlags;

    // 方法：invoke
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The second argument is unboxed from Integer, so a null there throws
        // NullPointerException.
        int changedValue = (Integer) changedArg;
        return MessageListKt.messageListLabelRestart(this.text, this.value, this.selected, this.onClick, this.changed, this.defaultFlags, composer, changedValue);
    }

    // 构造方法
    public EmojiHandler(int value, int changed, int defaultFlags, Function0 onClick, String text, boolean selected) {
        this.text = text;
        this.value = value;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }
}
