/*
 * Stores two untyped values and a kind, so a two-value picker action can be passed as a
 * no-argument function. On invoke, the kind decides how first and second are cast and which helper
 * receives them. For example, kind 1 casts them to a Function1 and a BaseBean, and kind 2 to a
 * view model and a BaseBean.
 */
package io.trtc.tuikit.atomicx.albumpicker.ui.picker;

import androidx.compose.runtime.MutableState;

import io.trtc.tuikit.atomicx.albumpicker.model.BaseBean;
import io.trtc.tuikit.atomicx.albumpicker.model.BucketBean;
import io.trtc.tuikit.atomicx.albumpicker.viewmodels.AlbumPickerViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Two-value actions of the picker screen; {@code kind} selects which one runs. */
public final class ViewModelCallbackFunction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ViewModelCallbackFunction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // e8.Function0
    public final Object invoke() {
        // Casts happen only here, so a mismatched pairing of kind and values surfaces as
        // ClassCastException at invoke time.
        switch (this.kind) {
            case 0:
                return AlbumPickerActivity$onCreate$1$1.createConfirmAction((MutableState) this.first, (MutableState) this.second);
            case 1:
                return AlbumPickerActivityKt.selectItemAction((Function1) this.first, (BaseBean) this.second);
            case 2:
                return AlbumPickerActivityKt.selectBaseBean((AlbumPickerViewModel) this.first, (BaseBean) this.second);
            default:
                return AlbumPickerActivityKt.selectBucketAction((Function1) this.first, (BucketBean) this.second);
        }
    }
}
