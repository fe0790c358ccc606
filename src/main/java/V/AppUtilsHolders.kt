/*
 * material3 pieces that app.util4.AppUtils' composables call with the composer passed by hand: the Checkbox (V_2.a)
 * and its colours (Q_2 from packed longs, c3.o's defaults over the colour scheme), the colour scheme and typography
 * of the theme (Y_2.a, o4.a: read in the caller's composition; n4_2 holds the body style AppUtils takes), and the
 * TextField (b4_2.a) with its colours (Y3_2.c). [defaults] marks the arguments the caller left to their defaults.
 */
package V

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.navigation.runComposable
import app.ui.layout.ComposerHelpers

private fun color(packed: Long) = Color(packed.toULong())

/** CheckboxColors from the twelve packed colours, in the constructor's order. */
fun Q_2(a: Long, b: Long, c: Long, d: Long, e: Long, f: Long, g: Long, h: Long, i: Long, j: Long, k: Long, l: Long) =
    CheckboxColors(color(a), color(b), color(c), color(d), color(e), color(f), color(g), color(h), color(i), color(j), color(k), color(l))

/** The default checkbox colours of [scheme] (CheckboxDefaults.colors()), packed, in CheckboxColors' order. */
class CheckboxColorDefaults(scheme: ColorScheme) {
    private val disabled = scheme.onSurface.copy(alpha = 0.38f).value.toLong()
    @JvmField val a = scheme.onPrimary.value.toLong()
    @JvmField val b = Color.Transparent.value.toLong()
    @JvmField val c = scheme.primary.value.toLong()
    @JvmField val d = Color.Transparent.value.toLong()
    @JvmField val e = disabled
    @JvmField val f = Color.Transparent.value.toLong()
    @JvmField val g = disabled
    @JvmField val h = scheme.primary.value.toLong()
    @JvmField val i = scheme.onSurfaceVariant.value.toLong()
    @JvmField val j = disabled
    @JvmField val k = disabled
    @JvmField val l = disabled
}

object Y_2 {
    /** LocalColorScheme: the theme's colour scheme. */
    @JvmField val a: @Composable () -> ColorScheme = { MaterialTheme.colorScheme }
}

class n4_2(typography: Typography) {
    @JvmField val j: TextStyle = typography.bodyLarge
}

object o4 {
    /** LocalTypography: the theme's typography. */
    @JvmField val a: @Composable () -> n4_2 = { n4_2(MaterialTheme.typography) }
}

object V_2 {
    @JvmStatic
    fun a(
        checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier?, enabled: Boolean, colors: CheckboxColors?,
        interactionSource: Any?, composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer) {
        Checkbox(checked, onCheckedChange, modifier ?: Modifier, defaults and 8 != 0 || enabled, colors ?: CheckboxDefaults.colors())
    }
}

object Y3_2 {
    /** TextFieldDefaults.colors with the container and indicator colours given (packed), the others the theme's. */
    @JvmStatic
    fun c(
        focusedContainer: Long, unfocusedContainer: Long, disabledContainer: Long, focusedIndicator: Long, unfocusedIndicator: Long,
        disabledIndicator: Long, composer: Composer, defaults: Int,
    ): TextFieldColors = ComposerHelpers.value(composer) {
        TextFieldDefaults.colors(
            focusedContainerColor = color(focusedContainer), unfocusedContainerColor = color(unfocusedContainer),
            disabledContainerColor = color(disabledContainer), focusedIndicatorColor = color(focusedIndicator),
            unfocusedIndicatorColor = color(unfocusedIndicator), disabledIndicatorColor = color(disabledIndicator),
        )
    }
}

object b4_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        value: String, onValueChange: (String) -> Unit, modifier: Modifier?, enabled: Boolean, readOnly: Boolean, textStyle: TextStyle?,
        label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?, suffix: Any?, supportingText: Any?,
        isError: Boolean, visualTransformation: Any?, keyboardOptions: KeyboardOptions?, keyboardActions: Any?, singleLine: Boolean,
        maxLines: Int, minLines: Int, interactionSource: Any?, shape: Any?, colors: TextFieldColors?, composer: Composer,
        changed: Int, changed1: Int, changed2: Int, defaults: Int,
    ) = runComposable(composer) {
        TextField(
            value, onValueChange, modifier ?: Modifier,
            enabled = defaults and 8 != 0 || enabled,
            readOnly = readOnly,
            textStyle = textStyle ?: LocalTextStyle.current,
            placeholder = (placeholder as Function2<Composer, Int, Any?>?)?.let { content -> { content(currentComposer, 0) } },
            isError = isError,
            keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
            singleLine = singleLine,
            colors = colors ?: TextFieldDefaults.colors(),
        )
    }
}
