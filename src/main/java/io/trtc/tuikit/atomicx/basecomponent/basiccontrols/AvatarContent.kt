package io.trtc.tuikit.atomicx.basecomponent.basiccontrols

import androidx.compose.ui.graphics.painter.Painter

/**
 * AvatarContent
 *
 * Defines the content display mode for Avatar component
 * Supports four display modes: network image, local icon, name text, or default placeholder
 */
sealed class AvatarContent {
    /**
     * Network image
     *
     * @param url Image source
     * @param fallbackName Fallback name for the avatar
     */
    data class Image(
        val url: Any?,
        val fallbackName: String = ""
    ) : AvatarContent()

    /**
     * Local icon
     *
     * @param painter Icon drawable resource
     */
    data class Icon(
        val painter: Painter? = null  // Optional: not provided by default
    ) : AvatarContent()

    /**
     * Name text
     *
     * @param name Name
     */
    data class Text(
        val name: String
    ) : AvatarContent()

    /**
     * Default placeholder
     *
     * @param isGroup Whether it's a group avatar
     */
    data class Default(
        val isGroup: Boolean = false
    ) : AvatarContent()
}
