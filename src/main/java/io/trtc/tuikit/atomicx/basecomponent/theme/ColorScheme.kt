/*
 * Holds the kit's named colours, with factory functions for a light palette and a dark palette.
 * Both palettes take one primary colour and feed it into textColorLink, buttonColorPrimaryDefault
 * and switchColorOn, so changing the primary recolours links, primary buttons and the switch's on
 * track together. Every other token has a fixed value in each palette. ThemeState chooses which
 * palette to build.
 */
package io.trtc.tuikit.atomicx.basecomponent.theme

import androidx.compose.ui.graphics.Color

/** The IM kit's colour tokens (not material3's ColorScheme). */
data class ColorScheme(
    @get:JvmName("getTextColorPrimary_0d7_KjU") val textColorPrimary: Color,
    val textColorSecondary: Color,
    val textColorAntiPrimary: Color,
    val textColorAntiSecondary: Color,
    val textColorButton: Color,
    val textColorDisable: Color,
    val textColorError: Color,
    val textColorLink: Color,
    val bgColorOperate: Color,
    val bgColorDialog: Color,
    val bgColorBubbleReciprocal: Color,
    val bgColorElementMask: Color,
    val buttonColorPrimaryDefault: Color,
    val strokeColorPrimary: Color,
    val switchColorOn: Color,
    val switchColorOff: Color,
    val switchColorButton: Color,
    val shadowColor: Color,
    val bubbleColorOutgoing: Color,
    val bubbleColorIncoming: Color,
) {
    /**
     * Each call returns a new instance; because ColorScheme is a data class, two palettes built
     * with the same primary are equal.
     */
    companion object {
        /**
         * Light palette: dark text over white surfaces. textColorButton and switchColorButton are
         * white here, as they are in the dark palette.
         */
        fun light(primary: Color = Color(0xFF1C66E5)) = ColorScheme(
            textColorPrimary = Color(0xE6000000),
            textColorSecondary = Color(0x8C000000),
            textColorAntiPrimary = Color(0xFFFFFFFF),
            textColorAntiSecondary = Color(0xB3FFFFFF),
            textColorButton = Color(0xFFFFFFFF),
            textColorDisable = Color(0x40000000),
            textColorError = Color(0xFFE54545),
            textColorLink = primary,
            bgColorOperate = Color(0xFFFFFFFF),
            bgColorDialog = Color(0xFFFFFFFF),
            bgColorBubbleReciprocal = Color(0xFFF2F3F5),
            bgColorElementMask = Color(0x66000000),
            buttonColorPrimaryDefault = primary,
            strokeColorPrimary = Color(0xFFE5E6EB),
            switchColorOn = primary,
            switchColorOff = Color(0xFFC9CDD4),
            switchColorButton = Color(0xFFFFFFFF),
            shadowColor = Color(0x1A000000),
            bubbleColorOutgoing = Color(0xFFD9E6FF),
            bubbleColorIncoming = Color(0xFFF2F3F5),
        )

        /**
         * Dark palette: the text and anti-text tokens swap their light and dark roles, and the
         * surfaces are dark. The default primary differs from the light palette's default.
         */
        fun dark(primary: Color = Color(0xFF4086FF)) = ColorScheme(
            textColorPrimary = Color(0xE6FFFFFF),
            textColorSecondary = Color(0x8CFFFFFF),
            textColorAntiPrimary = Color(0xFF000000),
            textColorAntiSecondary = Color(0xB3000000),
            textColorButton = Color(0xFFFFFFFF),
            textColorDisable = Color(0x40FFFFFF),
            textColorError = Color(0xFFFF6B6B),
            textColorLink = primary,
            bgColorOperate = Color(0xFF1F2024),
            bgColorDialog = Color(0xFF2B2C30),
            bgColorBubbleReciprocal = Color(0xFF2B2C30),
            bgColorElementMask = Color(0x99000000),
            buttonColorPrimaryDefault = primary,
            strokeColorPrimary = Color(0xFF3A3B40),
            switchColorOn = primary,
            switchColorOff = Color(0xFF4E5058),
            switchColorButton = Color(0xFFFFFFFF),
            shadowColor = Color(0x33000000),
            bubbleColorOutgoing = Color(0xFF1C3A70),
            bubbleColorIncoming = Color(0xFF2B2C30),
        )
    }
}
