/*
 * Wraps one Compose MutableState in a no-argument function that passes it to one of three state
 * helpers, chosen by kind, and returns that helper's result.
 */
package io.trtc.tuikit.atomicx.albumpicker.ui.picker;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/** Callbacks reading a single state holder; {@code kind} selects which one runs. */
public final class StateHolderFunction implements Function0 {
    public final int kind;
    public final MutableState state;

    public StateHolderFunction(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // e8.Function0
    public final Object invoke() {
        // Kinds 0 and 1 are explicit; 2 and every other value reach createPreviewState.
        switch (this.kind) {
            case 0:
                return AlbumPickerActivity$onCreate$1$1.createSelectionState(this.state);
            case 1:
                return AlbumPickerActivity$onCreate$1$1.createTitleState(this.state);
            default:
                return AlbumPickerActivity$onCreate$1$1$1$5$1.createPreviewState(this.state);
        }
    }
}
