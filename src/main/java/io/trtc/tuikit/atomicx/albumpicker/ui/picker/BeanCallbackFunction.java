package io.trtc.tuikit.atomicx.albumpicker.ui.picker;

import Z.b0_2;

import E.y_2;

import F.w_2;

import io.trtc.tuikit.atomicx.albumpicker.model.BaseBean;
import io.trtc.tuikit.atomicx.albumpicker.model.BucketBean;

import java.util.List;

import e8.Function1;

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
        // Each cast depends on kind, so a kind that does not match the constructor arguments only
        // fails with ClassCastException when invoked.
        switch (this.kind) {
            case 0:
                BaseBean baseBean = (BaseBean) obj;
                return AlbumPickerActivity$onCreate$1$1.onItemSelected((b0_2) this.first, (b0_2) this.second, baseBean);
            case 1:
                BucketBean bucketBean = (BucketBean) obj;
                // For kind 1, the activity is read from second and the state from first, which is
                // the reverse of the other cases.
                return AlbumPickerActivity$onCreate$1$1.onBucketSelected((AlbumPickerActivity) this.second, (b0_2) this.first, bucketBean);
            case 2:
                y_2 layoutScope = (y_2) obj;
                return AlbumPickerActivityKt$BucketListPop$1.BucketListItem((b0_2) this.first, (Function1) this.second, layoutScope);
            default:
                w_2 boxScope = (w_2) obj;
                return AlbumPickerActivityKt.BucketList((List) this.first, (Function1) this.second, boxScope);
        }
    }

    /**
     * This sets kind 1 directly and stores the activity in second and the state in first, matching
     * the casts in case 1.
     */
    public BeanCallbackFunction(AlbumPickerActivity activity, b0_2 state) {
        this.kind = 1;
        this.second = activity;
        this.first = state;
    }
}
