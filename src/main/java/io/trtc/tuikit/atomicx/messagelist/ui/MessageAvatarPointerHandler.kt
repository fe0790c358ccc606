/*
 * Turns gestures on an avatar into callbacks: a long press passes the stored userID to
 * onLongPress, while a tap calls onClick with no arguments.
 */
package io.trtc.tuikit.atomicx.messagelist.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/** Pointer handler for detecting long press and tap gestures on avatar */
internal class MessageAvatarPointerHandler(
    private val onLongPress: ((String) -> Unit),
    private val userID: String,
    private val onClick: (() -> Unit)
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // detectTapGestures suspends and handles each gesture in turn until this pointer input is
        // cancelled.
        detectTapGestures(
            onLongPress = { offset -> onLongPress.invoke(userID) },
            onTap = { onClick.invoke() }
        )
    }
}
