/*
 * Two badge modes that Badge checks to choose a dot or text.
 */
package io.trtc.tuikit.atomicx.basecomponent.basiccontrols

sealed class BadgeType {
    data object Dot : BadgeType()
    data object Text : BadgeType()
}
