package io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist

import androidx.compose.runtime.Stable

/**
 * Represents a single item in the [AZOrderedList].
 */
@Stable
data class AZOrderedListItem<T>(
  val key: String,
  val label: String,
  val avatarUrl: Any? = null,
  val extraData: T,
)
