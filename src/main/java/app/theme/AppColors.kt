/*
 * Gives screens colour names in several spellings, each resolving to a ColorPalette entry or plain
 * white. Many names share one value, so changing the palette entry changes the whole group.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/** The colours of pages, bars and text, taken from [ColorPalette]. */
object AppColors {
    @get:JvmName("Primary") val Primary = ColorPalette.Primary
    @get:JvmName("primary") val primary = ColorPalette.Primary
    @get:JvmName("PrimaryFill") val PrimaryFill = ColorPalette.Primary
    @get:JvmName("Accent") val Accent = ColorPalette.accent
    @get:JvmName("accent") val accent = ColorPalette.accent
    @get:JvmName("link") val link = ColorPalette.accent
    @get:JvmName("selectedText") val selectedText = ColorPalette.Primary
    /**
     * GradientStart and GradientEnd run from the light brand tone to Primary, the same order as
     * ColorPalette.PrimaryGradient.
     */
    @get:JvmName("GradientStart") val GradientStart = ColorPalette.PrimaryLight
    @get:JvmName("GradientEnd") val GradientEnd = ColorPalette.Primary
    @get:JvmName("TextPrimary") val TextPrimary = ColorPalette.textPrimary
    @get:JvmName("textPrimary") val textPrimary = ColorPalette.textPrimary
    /**
     * Title text reads titleColor while topBarTitle reads textPrimary, so top bar titles and other
     * titles change separately.
     */
    @get:JvmName("TitleText") val TitleText = ColorPalette.titleColor
    @get:JvmName("TextTitle") val TextTitle = ColorPalette.titleColor
    @get:JvmName("topBarTitle") val topBarTitle = ColorPalette.textPrimary
    @get:JvmName("label") val label = ColorPalette.Text
    @get:JvmName("bodyText") val bodyText = ColorPalette.Text
    @get:JvmName("tagText") val tagText = ColorPalette.Primary
    @get:JvmName("drawerContent") val drawerContent = ColorPalette.Text
    @get:JvmName("TextSecondary") val TextSecondary = ColorPalette.textSecondary
    @get:JvmName("textSecondary") val textSecondary = ColorPalette.textSecondary
    @get:JvmName("secondaryText") val secondaryText = ColorPalette.textSecondary
    @get:JvmName("iconTint") val iconTint = ColorPalette.textSecondary
    @get:JvmName("IconTint") val IconTint = ColorPalette.textSecondary
    @get:JvmName("unselectedText") val unselectedText = ColorPalette.Hint
    @get:JvmName("TextHint") val TextHint = ColorPalette.Hint
    @get:JvmName("textHint") val textHint = ColorPalette.Hint
    @get:JvmName("hintText") val hintText = ColorPalette.Hint
    @get:JvmName("HintText") val HintText = ColorPalette.Hint
    @get:JvmName("hint") val hint = ColorPalette.Hint
    @get:JvmName("Divider") val Divider = ColorPalette.divider
    @get:JvmName("Border") val Border = ColorPalette.Border
    @get:JvmName("borderColor") val borderColor = ColorPalette.Border
    @get:JvmName("Warning") val Warning = ColorPalette.Warning
    /**
     * Background and PageBackground read different palette entries (background and
     * screenBackground), so they do not change together.
     */
    @get:JvmName("Background") val Background = ColorPalette.background
    @get:JvmName("background") val background = ColorPalette.background
    @get:JvmName("PageBackground") val PageBackground = ColorPalette.screenBackground
    @get:JvmName("pageBackground") val pageBackground = ColorPalette.screenBackground
    /**
     * The card, top bar and drawer fills are Color.White literals rather than palette entries, so
     * palette changes leave them untouched.
     */
    @get:JvmName("CardBackground") val CardBackground = Color.White
    @get:JvmName("topBarContainer") val topBarContainer = Color.White
    @get:JvmName("drawerBackground") val drawerBackground = Color.White
    @get:JvmName("tagBackground") val tagBackground = ColorPalette.PrimarySoft
}
