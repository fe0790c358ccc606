package io.trtc.tuikit.atomicx.messagelist.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/** Pointer handler for detecting long press gestures on message content */
internal class MessageContentGestureHandler(
    private val enableGesture: Boolean, // Whether to enable long press gesture
    private val onLongPress: (() -> Unit) // Callback for long press action
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // When disabled, this returns at once and no long press is ever detected by this handler.
        if (enableGesture) {
            // With no onTap given, short taps trigger nothing here.
            detectTapGestures(
                onLongPress = { offset -> onLongPress.invoke() }
            )
        }
    }
}
