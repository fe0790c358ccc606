package io.trtc.tuikit.atomicx.messagelist.ui

import androidx.compose.runtime.compositionLocalOf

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
 * Read with no provider it throws, so a screen must provide a handler first.
 */
val LocalInteractionHandler = compositionLocalOf<InteractionHandler> { defaultInteractionHandler() }

fun defaultInteractionHandler(): InteractionHandler {
    throw IllegalStateException("no MessageInteraction")
}
