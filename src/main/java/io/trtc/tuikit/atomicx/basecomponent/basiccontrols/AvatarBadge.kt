/*
 * Badge choices for an avatar: none, a dot, a count or a text label.
 */
package io.trtc.tuikit.atomicx.basecomponent.basiccontrols

sealed class AvatarBadge {
    object None : AvatarBadge()
    object Dot : AvatarBadge()
    data class Count(val count: Int) : AvatarBadge()
    data class Text(val text: String) : AvatarBadge()
}
