/*
 * The log-in page's theme colours (packed as Color holds them) under the minified names app.util4.AppUtils uses,
 * taken from app.theme.ColorPalette: a the accent, b the brand colour, l and m the main and secondary text, i0 the
 * page background, j a card (white), k its border, k0 an enabled button, j0 a soft brand tone (a disabled button, the idle
 * send-code button).
 */
package q7

import app.theme.ColorPalette

object a_2 {
    @JvmField val a = ColorPalette.accent.value.toLong()
    @JvmField val b = ColorPalette.primary.value.toLong()
    @JvmField val i0 = ColorPalette.PrimaryBackground.value.toLong()
    @JvmField val j = androidx.compose.ui.graphics.Color.White.value.toLong()
    @JvmField val j0 = ColorPalette.PrimaryLight.value.toLong()
    @JvmField val k = ColorPalette.border.value.toLong()
    @JvmField val k0 = ColorPalette.primary.value.toLong()
    @JvmField val l = ColorPalette.textPrimary.value.toLong()
    @JvmField val m = ColorPalette.textSecondary.value.toLong()
}
