/*
 * Sealed choice between two singleton placements, Start and End, compared by identity.
 */
package io.trtc.tuikit.atomicx.basecomponent.basiccontrols

sealed class IconPosition {
    data object Start : IconPosition()

    data object End : IconPosition()
}
