/*
 * Declares the CompositionLocal that carries the InteractionHandler, comparing provided values by
 * structural equality. Its default factory, DefaultSupplier(5), ends in
 * LocalInteractionHandler$lambda$0. Reading the local with no provider above it therefore throws
 * IllegalStateException instead of yielding a fallback handler.
 */
package io.trtc.tuikit.atomicx.messagelist.ui;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * 文件说明：LocalInteractionHandler 默认值容器
 */
public final class InteractionHandlerKt {
    private static final ProvidableCompositionLocal LocalInteractionHandler
            = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), new DefaultSupplier(5));

    private static final InteractionHandler LocalInteractionHandler$lambda$0() {
        throw new IllegalStateException("no MessageInteraction");
    }

    public static InteractionHandler defaultInteractionHandler() {
        return LocalInteractionHandler$lambda$0();
    }

    public static final ProvidableCompositionLocal getLocalInteractionHandler() {
        return LocalInteractionHandler;
    }
}
