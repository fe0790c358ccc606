/*
 * A no-argument function that runs one of four MessageInputViewModel actions on a stored model and
 * Activity, chosen by a fixed index.
 */
package io.trtc.tuikit.atomicx.messageinput.viewmodels;

import android.app.Activity;

public final class MessageInputActionSupplier implements kotlin.jvm.functions.Function0 {
    // Picks which view model action invoke() runs.
    public final int index;
    public final MessageInputViewModel model;
    public final Activity activity;

    public MessageInputActionSupplier(MessageInputViewModel model, Activity activity, int index) {
        this.index = index;
        this.model = model;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Indexes 0, 1 and 2 map to the first three actions. Any other value, negatives included,
        // runs the fourth, so an index of 7 behaves like 3.
        switch (index) {
            case 0:
                return MessageInputViewModel.runFirstActivityAction(model, activity);
            case 1:
                return MessageInputViewModel.runSecondActivityAction(model, activity);
            case 2:
                return MessageInputViewModel.runThirdActivityAction(model, activity);
            default:
                return MessageInputViewModel.runFourthActivityAction(model, activity);
        }
    }
}
