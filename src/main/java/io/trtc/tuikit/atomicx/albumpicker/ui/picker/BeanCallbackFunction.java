/*
 * Packs two captured values into a one-argument Kotlin function for the picker screen. Invoke
 * casts the incoming argument and both fields to the types the chosen kind expects, then forwards
 * them to a helper. Nothing is checked at construction, so a kind paired with fields or an
 * argument of the wrong type fails with ClassCastException only when invoked.
 */
package io.trtc.tuikit.atomicx.albumpicker.ui.picker;

import androidx.compose.runtime.MutableState;

import androidx.compose.foundation.lazy.LazyListScope;

import androidx.compose.foundation.lazy.grid.LazyGridScope;

import io.trtc.tuikit.atomicx.albumpicker.model.BaseBean;
import io.trtc.tuikit.atomicx.albumpicker.model.BucketBean;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** One-argument callbacks of the picker screen; {@code kind} selects which one runs. */
public final class BeanCallbackFunction implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public BeanCallbackFunction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // e8.Function1
    public final Object invoke(Object obj) {
        // Kinds 2 and 3 take a lazy list or lazy grid scope as the argument, with second cast to a
        // Function1. Kinds 0 and 1 take a BaseBean or a BucketBean.
        switch (this.kind) {
            case 0:
                BaseBean baseBean = (BaseBean) obj;
                return AlbumPickerActivity$onCreate$1$1.onItemSelected((MutableState) this.first, (MutableState) this.second, baseBean);
            case 1:
                BucketBean bucketBean = (BucketBean) obj;
                return AlbumPickerActivity$onCreate$1$1.onBucketSelected((AlbumPickerActivity) this.second, (MutableState) this.first, bucketBean);
            case 2:
                LazyListScope layoutScope = (LazyListScope) obj;
                return AlbumPickerActivityKt$BucketListPop$1.BucketListItem((MutableState) this.first, (Function1) this.second, layoutScope);
            default:
                LazyGridScope boxScope = (LazyGridScope) obj;
                return AlbumPickerActivityKt.BucketList((List) this.first, (Function1) this.second, boxScope);
        }
    }

    /**
     * Fixes kind 1 and stores the activity in second and the state in first, matching the casts of
     * case 1 in invoke.
     */
    public BeanCallbackFunction(AlbumPickerActivity activity, MutableState state) {
        this.kind = 1;
        this.second = activity;
        this.first = state;
    }
}
