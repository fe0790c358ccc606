/*
 * material3's Button (c3.h) and HorizontalDivider (c3.d) as the hand-written Kotlin lambdas call them, with the
 * composer passed by hand and every argument of the compiled function; [defaults] marks those left to their
 * defaults. The button's content is the composable lambda the caller holds (its RowScope receiver passed on).
 */
package V

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.chat.asComposableContent
import app.navigation.runComposable
import app.ui.layout.ComposerHelpers

object c3 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun h(
        onClick: Function0<*>?, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: ButtonElevation?,
        border: BorderStroke?, contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?, content: Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer) {
        Button(
            onClick = { onClick?.invoke() },
            modifier = modifier ?: Modifier,
            enabled = defaults and 4 != 0 || enabled,
            shape = shape ?: ButtonDefaults.shape,
            colors = colors ?: ButtonDefaults.buttonColors(),
            elevation = if (defaults and 32 != 0) ButtonDefaults.buttonElevation() else elevation,
            border = border,
            contentPadding = contentPadding ?: ButtonDefaults.ContentPadding,
            interactionSource = interactionSource,
        ) { content?.asComposableContent<Function3<RowScope, Composer, Int, Any?>>()?.invoke(this, currentComposer, 0) }
    }

    /** IconButton(onClick, modifier, enabled, colors, interactionSource, content); bit n of [defaults] leaves argument n out. */
    @JvmStatic
    fun e(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: androidx.compose.material3.IconButtonColors?,
          interactionSource: MutableInteractionSource?, content: Any, composer: Composer, changed: Int, defaults: Int) = runComposable(composer) {
        androidx.compose.material3.IconButton(
            onClick = { onClick.invoke() },
            modifier = modifier ?: Modifier,
            enabled = defaults and 4 != 0 || enabled,
            colors = colors ?: androidx.compose.material3.IconButtonDefaults.iconButtonColors(),
            interactionSource = interactionSource,
        ) { content.asComposableContent<Function2<Composer, Int, Any?>>().invoke(currentComposer, 0) }
    }

    /** HorizontalDivider(modifier, thickness, color); bit 1 of [defaults] leaves the modifier out, bit 2 the thickness. */
    @JvmStatic
    fun d(modifier: Modifier?, thickness: Float, color: Any?, composer: Composer, changed: Int, defaults: Int) = runComposable(composer) {
        HorizontalDivider(
            modifier ?: Modifier,
            if (defaults and 2 != 0) DividerDefaults.Thickness else thickness.dp,
            if (defaults and 4 != 0) DividerDefaults.color else ComposerHelpers.color(color),
        )
    }

    /** ButtonDefaults.buttonColors with the composer passed by hand; bit n of [defaults] leaves colour n to its default. */
    @JvmStatic
    fun buttonColors(containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long, composer: Composer, defaults: Int): ButtonColors {
        fun pick(bit: Int, color: Long) = if (defaults and bit != 0) Color.Unspecified else ComposerHelpers.color(color)
        return ComposerHelpers.value(composer) {
            ButtonDefaults.buttonColors(pick(1, containerColor), pick(2, contentColor), pick(4, disabledContainerColor), pick(8, disabledContentColor))
        }
    }

    /** RadioButtonDefaults.colors with [selectedColor] (a packed colour), the composer passed by hand. */
    @JvmStatic
    fun m(selectedColor: Long, composer: Composer): androidx.compose.material3.RadioButtonColors =
        ComposerHelpers.value(composer) { androidx.compose.material3.RadioButtonDefaults.colors(selectedColor = ComposerHelpers.color(selectedColor)) }

    /** CheckboxDefaults' colours over [scheme] (material3's defaultCheckboxColors). */
    @JvmStatic
    fun o(scheme: androidx.compose.material3.ColorScheme) = CheckboxColorDefaults(scheme)

    /**
     * AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, icon, title, text, shape, containerColor, ...);
     * each button, icon, title and text the composable lambda the caller holds; bit n of [defaults] leaves argument n out.
     */
    @JvmStatic
    fun a(
        onDismissRequest: Function0<*>, confirmButton: Any, modifier: Modifier?, dismissButton: Any?, icon: Any?, title: Any?, text: Any?,
        shape: Shape?, containerColor: Any?, iconContentColor: Long, titleContentColor: Long, textContentColor: Long, tonalElevation: Float,
        properties: androidx.compose.ui.window.DialogProperties?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = runComposable(composer) {
        fun slot(content: Any?): (@androidx.compose.runtime.Composable () -> Unit)? =
            content?.let { { it.asComposableContent<Function2<Composer, Int, Any?>>().invoke(currentComposer, 0) } }
        androidx.compose.material3.AlertDialog(
            onDismissRequest = { onDismissRequest() },
            confirmButton = slot(confirmButton)!!,
            modifier = modifier ?: Modifier,
            dismissButton = slot(dismissButton),
            icon = slot(icon),
            title = slot(title),
            text = slot(text),
            shape = shape ?: androidx.compose.material3.AlertDialogDefaults.shape,
            containerColor = if (defaults and 256 != 0) androidx.compose.material3.AlertDialogDefaults.containerColor else ComposerHelpers.color(containerColor),
            properties = properties ?: androidx.compose.ui.window.DialogProperties(),
        )
    }
}
