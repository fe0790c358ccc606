/*
 * Adapts a stored action and a Compose MutableState into a no-argument Kotlin function. When
 * invoked, it forwards both to one of two helpers in AlbumPickerActivityKt and returns that
 * helper's result.
 */
package io.trtc.tuikit.atomicx.albumpicker.ui.picker;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/** Actions paired with a state holder; {@code kind} selects which one runs. */
public final class ActionStateFunction implements Function0 {
    public final Function0 action;
    public final int kind;
    public final MutableState state;

    public ActionStateFunction(Function0 function0, MutableState mutableState, int i) {
        this.kind = i;
        this.action = function0;
        this.state = mutableState;
    }

    @Override // e8.Function0
    public final Object invoke() {
        // Kind 0 reaches wrapActionState. Every other value, including negatives, reaches
        // wrapActionHolder, so an unexpected kind does not throw here.
        switch (this.kind) {
            case 0:
                return AlbumPickerActivityKt.wrapActionState(this.action, this.state);
            default:
                return AlbumPickerActivityKt.wrapActionHolder(this.action, this.state);
        }
    }
}
