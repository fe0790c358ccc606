/*
 * Publishes a new selection to a picker state's flow, waits for the next frame, then passes the
 * same list to the caller's listener.
 */
@file:JvmName("UserPickerSelection")

package io.trtc.tuikit.atomicx.userpicker

import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The state's selectedItems must really be a MutableStateFlow, otherwise the cast throws.
 */
suspend fun <T> pushSelectionState(
    state: UserPickerState<T>,
    selectedItems: List<UserPickerData<T>>,
    onSelectedChanged: (List<UserPickerData<T>>) -> Unit
) {
    coroutineScope {
        (state.selectedItems as MutableStateFlow<List<UserPickerData<T>>>).value = selectedItems
        // Wait for the next frame before notifying the listener
        withFrameNanos { }
        onSelectedChanged(selectedItems)
    }
}
