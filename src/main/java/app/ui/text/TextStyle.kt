/*
 * Compose's TextStyle constructor as the compiled call app.adoption.PetPageLambda2 makes: colour and packed font
 * size first, [defaults] marking the arguments left to their defaults (bit 0 the colour, bit 1 the size, bit 2
 * the weight, bit 3 the style, bit 7 the letter spacing).
 */
package app.ui.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import app.ui.layout.ComposerHelpers
import app.ui.unit.Units

fun TextStyle(
    color: Any?, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: Long, fontFamily: Any?,
    fontFeatureSettings: Int, letterSpacing: Long, defaults: Int,
): androidx.compose.ui.text.TextStyle = androidx.compose.ui.text.TextStyle(
    color = if (defaults and 1 != 0) Color.Unspecified else ComposerHelpers.color(color),
    fontSize = if (defaults and 2 != 0) TextUnit.Unspecified else Units.unit(fontSize),
    fontWeight = if (defaults and 4 != 0) null else fontWeight,
    fontStyle = if (defaults and 8 != 0) null else fontStyle,
    letterSpacing = if (defaults and 128 != 0) TextUnit.Unspecified else Units.unit(letterSpacing),
)
