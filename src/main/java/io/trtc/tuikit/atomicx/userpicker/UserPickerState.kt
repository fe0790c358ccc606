package io.trtc.tuikit.atomicx.userpicker

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Checkbox list picker state.
 * Encapsulates the current selection set; callers can read selectedItems
 * via [selectedItems] StateFlow to obtain the latest selection at any time.
 */
data class UserPickerState<T>(
    val selectedItems: StateFlow<List<UserPickerData<T>>> = MutableStateFlow(emptyList())
)
