package io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist

import androidx.compose.runtime.Stable

/**
 * One letter of the list and its items; internal, for the list and its comparator class.
 */
@Stable
internal data class AZGroup<T>(
    val letter: String,
    val items: List<AZOrderedListItem<T>>,
)
