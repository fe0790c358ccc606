package io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist

import androidx.compose.runtime.Stable

/**
 * Private top-level class, so it is visible only inside this file.
 */
@Stable
private data class AZGroup<T>(
    val letter: String,
    val items: List<AZOrderedListItem<T>>,
)
