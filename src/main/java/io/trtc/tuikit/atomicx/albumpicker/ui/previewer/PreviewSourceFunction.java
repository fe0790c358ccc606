/*
 * Wraps one captured source in a no-argument previewer function. Kinds 0 and 1 treat the source as
 * a Function0, and any other kind treats it as a List passed to createPreviewPages.
 */
package io.trtc.tuikit.atomicx.albumpicker.ui.previewer;

import kotlin.jvm.functions.Function0;

import java.util.List;

/** Previewer callbacks over a single source; {@code kind} selects which one runs. */
public final class PreviewSourceFunction implements Function0 {
    public final int kind;
    public final Object source;

    public PreviewSourceFunction(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override // e8.Function0
    public final Object invoke() {
        // The cast happens at invoke, so a source of the wrong type fails only when called.
        switch (this.kind) {
            case 0:
                return AlbumPreviewerKt$PreviewContent$4.invokeOnDismiss((Function0) this.source);
            case 1:
                return AlbumPreviewerKt.createPreviewAction((Function0) this.source);
            default:
                return AlbumPreviewerKt.createPreviewPages((List) this.source);
        }
    }
}
