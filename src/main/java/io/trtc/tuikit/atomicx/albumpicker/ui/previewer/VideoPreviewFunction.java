/*
 * Stores two values as second and third plus a kind, so a previewer action can be passed as a
 * no-argument function. Invoke casts the values according to the kind and forwards them, second
 * always first, to bindVideoView, wrapPreviewAction or selectPreviewItem.
 */
package io.trtc.tuikit.atomicx.albumpicker.ui.previewer;

import androidx.compose.runtime.MutableState;

import io.trtc.tuikit.atomicx.albumpicker.model.BaseBean;
import io.trtc.tuikit.atomicx.albumpicker.ui.component.videoview.VideoView;
import io.trtc.tuikit.atomicx.albumpicker.viewmodels.AlbumPickerViewModel;

import kotlin.jvm.functions.Function0;

/** Two-value previewer actions; {@code kind} selects which one runs. */
public final class VideoPreviewFunction implements Function0 {
    public final int kind;
    public final Object second;
    public final Object third;

    public VideoPreviewFunction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.second = obj;
        this.third = obj2;
    }

    @Override // e8.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.third;
        Object obj2 = this.second;
        // Kind 0 pairs a VideoView with a state, kind 1 pairs an action with a state, and any
        // other kind pairs a view model with a BaseBean.
        switch (i) {
            case 0:
                return AlbumPreviewerKt$PreviewContent$8$3.bindVideoView((VideoView) obj2, (MutableState) obj);
            case 1:
                return AlbumPreviewerKt.wrapPreviewAction((Function0) obj2, (MutableState) obj);
            default:
                return AlbumPreviewerKt.selectPreviewItem((AlbumPickerViewModel) obj2, (BaseBean) obj);
        }
    }
}
