@file:JvmName("InteractionHandlerLocal")

package io.trtc.tuikit.atomicx.messagelist.ui

import androidx.compose.runtime.ProvidableCompositionLocal

/** What a renderer reports: a tap, a long press, and that it has been drawn (to fetch its media). */
class InteractionHandler(
    val onTap: () -> Unit = emptyClickAction(),
    val onLongPress: () -> Unit = emptyLongPressAction(),
    val onRendered: () -> Unit = emptyDismissAction(),
) {
    companion object {
        @JvmStatic
        fun emptyClickAction(): () -> Unit = {}

        @JvmStatic
        fun emptyLongPressAction(): () -> Unit = {}

        @JvmStatic
        fun emptyDismissAction(): () -> Unit = {}
    }
}

/**
 * The [InteractionHandlerKt] local (read with no provider it throws, so a screen must provide a
 * handler first), under the name its Kotlin callers import.
 */
@Suppress("UNCHECKED_CAST")
val LocalInteractionHandler: ProvidableCompositionLocal<InteractionHandler>
    get() = InteractionHandlerKt.getLocalInteractionHandler() as ProvidableCompositionLocal<InteractionHandler>
