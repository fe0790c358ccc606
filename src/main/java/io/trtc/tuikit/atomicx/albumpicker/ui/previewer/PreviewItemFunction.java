/*
 * Captures a bean, two actions and an index, so a preview item's content or overlay composable can
 * be passed as a two-argument function called with a Composer and a boxed Integer. Both kinds
 * receive the same captured values in the same order.
 */
package io.trtc.tuikit.atomicx.albumpicker.ui.previewer;

import androidx.compose.runtime.Composer;

import io.trtc.tuikit.atomicx.albumpicker.model.BaseBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Composable parts of a preview item; {@code kind} selects which one runs. */
public final class PreviewItemFunction implements Function2 {
    public final BaseBean bean;
    public final Function0 content;
    public final int index;
    public final int kind;
    public final Function0 overlay;

    /**
     * The last parameter is the kind; the fourth parameter is the index.
     */
    public PreviewItemFunction(BaseBean baseBean, Function0 function0, Function0 function02, int i, int i2) {
        this.kind = i2;
        this.bean = baseBean;
        this.content = function0;
        this.overlay = function02;
        this.index = i;
    }

    @Override // e8.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 selects PreviewItemContent; every other kind renders PreviewItemOverlay.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                return AlbumPreviewerKt.PreviewItemContent(this.bean, this.content, this.overlay, this.index, composer, ((Integer) obj2).intValue());
            default:
                Composer composer2 = (Composer) obj;
                return AlbumPreviewerKt.PreviewItemOverlay(this.bean, this.content, this.overlay, this.index, composer2, ((Integer) obj2).intValue());
        }
    }
}
