package io.trtc.tuikit.atomicxcore.api.device

import kotlinx.coroutines.flow.StateFlow

/**
 * Read-only flows of the current beauty levels. Collectors get the latest level at once and then
 * each change.
 */
data class BaseBeautyState(
    /**
     * Smooth effect level, used to set the skin-smoothing level.
     */
    val smoothLevel: StateFlow<Int>,
    /**
     * Whitening effect level, used to set the whitening level.
     */
    val whitenessLevel: StateFlow<Int>,
    /**
     * Rosy effect level, used to set the rosy level.
     */
    val ruddyLevel: StateFlow<Int>,
)
