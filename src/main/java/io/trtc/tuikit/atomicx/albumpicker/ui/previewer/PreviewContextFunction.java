/*
 * Turns one captured holder into a one-argument previewer function. Kind 0 treats the holder as a
 * MutableState and the argument as a BaseBean. Other kinds treat the holder as an ImageBean or a
 * VideoView and the argument as an Android Context.
 */
package io.trtc.tuikit.atomicx.albumpicker.ui.previewer;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import io.trtc.tuikit.atomicx.albumpicker.model.BaseBean;
import io.trtc.tuikit.atomicx.albumpicker.model.ImageBean;
import io.trtc.tuikit.atomicx.albumpicker.ui.component.videoview.VideoView;

import kotlin.jvm.functions.Function1;

/** One-argument previewer callbacks; {@code kind} selects which one runs. */
public final class PreviewContextFunction implements Function1 {
    public final int kind;
    public final Object holder;

    public PreviewContextFunction(int i, Object obj) {
        this.kind = i;
        this.holder = obj;
    }

    @Override // e8.Function1
    public final Object invoke(Object obj) {
        // Kind 1 picks loadImage; 2 and any other value pick provideVideoView with the holder cast
        // to VideoView.
        switch (this.kind) {
            case 0:
                return AlbumPreviewerKt$PreviewContent$6.onPreviewChange((MutableState) this.holder, (BaseBean) obj);
            case 1:
                return AlbumPreviewerKt$PreviewContent$8$3.loadImage((ImageBean) this.holder, (Context) obj);
            default:
                return AlbumPreviewerKt$PreviewContent$8$3.provideVideoView((VideoView) this.holder, (Context) obj);
        }
    }
}
