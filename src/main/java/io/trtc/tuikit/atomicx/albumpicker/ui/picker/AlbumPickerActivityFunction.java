/*
 * Binds a picker activity instance into a no-argument function, so the activity can be passed
 * where a Kotlin Function0 is expected. Invoke routes the activity to one of four static helpers
 * chosen by kind and returns that helper's result.
 */
package io.trtc.tuikit.atomicx.albumpicker.ui.picker;

import kotlin.jvm.functions.Function0;

/** Callbacks bound to the picker activity; {@code kind} selects which one runs. */
public final class AlbumPickerActivityFunction implements Function0 {
    public final AlbumPickerActivity activity;
    public final int kind;

    public AlbumPickerActivityFunction(AlbumPickerActivity albumPickerActivity, int i) {
        this.kind = i;
        this.activity = albumPickerActivity;
    }

    @Override // e8.Function0
    public final Object invoke() {
        // Kinds 0 to 2 each pick a specific helper; 3 and any other value fall through to
        // finishPicker.
        switch (this.kind) {
            case 0:
                return AlbumPickerActivity$onCreate$1$1.createBackHandler(this.activity);
            case 1:
                return AlbumPickerActivity$onCreate$1$1.createPermissionState(this.activity);
            case 2:
                return AlbumPickerActivity$onCreate$1$1$1$5$1.createPreviewAction(this.activity);
            default:
                return AlbumPickerActivity.finishPicker(this.activity);
        }
    }
}
