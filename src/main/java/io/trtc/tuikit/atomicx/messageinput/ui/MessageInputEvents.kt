/*
 * Feeds the bus event stream through the map filter into the mention handler and passes it the
 * editor and the shared state.
 */
package io.trtc.tuikit.atomicx.messageinput.ui

import androidx.compose.runtime.MutableState
import io.trtc.tuikit.atomicx.basecomponent.utils.EventBus
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.observeEvents(
    bus: EventBus,
    isGroupChat: Boolean,
    editTextState: AndroidEditTextState,
    inputText: MutableState<String>,
    isProgrammaticInsert: MutableState<Boolean>,
) {
    // Suspends for as long as bus.events keeps emitting, and returns only when that flow completes
    // or the caller is cancelled.
    MapEventFlow(bus.events).collect(
        EventHandlerCollector(
            isGroupChat,
            editTextState,
            inputText,
            isProgrammaticInsert
        )
    )
}
