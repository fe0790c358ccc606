/*
 * Listens to every pointer event on the list. Once the user presses or moves a pointer, it sets
 * canLoadMore to true, unless a programmatic scroll is in progress.
 */
package io.trtc.tuikit.atomicx.messagelist.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange

internal class MessageListPointerInput(private val isProgrammaticScroll: MutableState<Boolean>, private val canLoadMore: MutableState<Boolean>) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            // The loop never exits on its own. It ends only when the pointer input coroutine is
            // cancelled.
            while (true) {
                val event = awaitPointerEvent()
                // 用户按下或拖动后才允许加载更多
                if (event.changes.any({ it.pressed || it.positionChange() != Offset.Zero })) {
                    // While isProgrammaticScroll is true, touches leave canLoadMore unchanged.
                    // This handler never sets canLoadMore back to false.
                    if (!isProgrammaticScroll.value) {
                        canLoadMore.value = true
                    }
                }
            }
        }
    }
}
