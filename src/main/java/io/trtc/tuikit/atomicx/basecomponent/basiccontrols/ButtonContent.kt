package io.trtc.tuikit.atomicx.basecomponent.basiccontrols

import androidx.compose.ui.graphics.painter.Painter

/**
 * ButtonContent
 *
 * Defines the content display mode for Button component
 * Supports three display modes: text only, icon only, or icon with text combination
 */
sealed class ButtonContent {
    /**
     * Text only mode
     *
     * @param text Button text content
     */
    data class TextOnly(
        val text: String
    ) : ButtonContent()

    /**
     * Icon only mode
     *
     * @param painter Icon drawable resource
     */
    data class IconOnly(
        val painter: Painter
    ) : ButtonContent()

    /**
     * Icon with text combination mode
     *
     * @param text Button text content
     * @param painter Icon drawable resource
     * @param iconPosition Icon position settings
     */
    data class IconWithText(
        val text: String,
        val painter: Painter,
        val iconPosition: IconPosition = IconPosition.Start
    ) : ButtonContent()
}
