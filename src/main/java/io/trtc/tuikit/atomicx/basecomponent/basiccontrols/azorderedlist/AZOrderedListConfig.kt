package io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist

/**
 * Configuration for [AZOrderedList].
 */
data class AZOrderedListConfig(
  val showIndexBar: Boolean = true,
)
