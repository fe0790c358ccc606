/*
 * The material3 OutlinedTextField that the hand-written lambdas call as V.O2_2.b(...) with the
 * composer passed by hand: the library's own JVM name is mangled, so they reach it through this
 * object. Its slots (label, placeholder, icons, prefix, suffix, supporting text) come as the
 * composable lambdas the callers hold (ComposableLambda, a Function2 of composer and flags).
 */
package V

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import app.navigation.runComposable

object O2_2 {
    /** A slot the caller holds as a composable lambda, shown in this composition. */
    @Suppress("UNCHECKED_CAST")
    private fun slot(content: Any?): (@Composable () -> Unit)? =
        (content as? Function2<Composer, Int, Any?>)?.let { lambda -> @Composable { lambda(currentComposer, 0) } }

    @JvmStatic
    @Composable
    fun b(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier? = Modifier,
        enabled: Boolean = true,
        readOnly: Boolean = false,
        textStyle: TextStyle? = null,
        label: Any? = null,
        placeholder: Any? = null,
        leadingIcon: Any? = null,
        trailingIcon: Any? = null,
        prefix: Any? = null,
        suffix: Any? = null,
        supportingText: Any? = null,
        isError: Boolean = false,
        visualTransformation: VisualTransformation? = VisualTransformation.None,
        keyboardOptions: KeyboardOptions? = KeyboardOptions.Default,
        keyboardActions: KeyboardActions? = KeyboardActions.Default,
        singleLine: Boolean = false,
        maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
        minLines: Int = 1,
        interactionSource: MutableInteractionSource? = null,
        shape: Shape? = null,
        colors: TextFieldColors? = null,
    ) {
        OutlinedTextField(
            value, onValueChange, modifier ?: Modifier, enabled, readOnly, textStyle ?: LocalTextStyle.current,
            slot(label), slot(placeholder), slot(leadingIcon), slot(trailingIcon), slot(prefix), slot(suffix), slot(supportingText),
            isError, visualTransformation ?: VisualTransformation.None, keyboardOptions ?: KeyboardOptions.Default,
            keyboardActions ?: KeyboardActions.Default, singleLine, maxLines, minLines, interactionSource,
            shape ?: OutlinedTextFieldDefaults.shape, colors ?: OutlinedTextFieldDefaults.colors(),
        )
    }

    /**
     * [b] as the hand-written lambdas call it, with the composer passed by hand; bits 3, 18 and 19 of [defaults]
     * leave enabled, maxLines and minLines to their defaults; a null [value] shows as empty.
     */
    @JvmStatic
    @JvmName("bWithComposer")
    fun b(
        value: String?, onValueChange: (String) -> Unit, modifier: Modifier?, enabled: Boolean, readOnly: Boolean, textStyle: TextStyle?,
        label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?, suffix: Any?, supportingText: Any?,
        isError: Boolean, visualTransformation: VisualTransformation?, keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?,
        singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: MutableInteractionSource?, shape: Shape?, colors: TextFieldColors?,
        composer: Composer, changed: Int, changed1: Int, changed2: Int, defaults: Int,
    ) = runComposable(composer) {
        b(
            value.orEmpty(), onValueChange, modifier, defaults and 8 != 0 || enabled, readOnly, textStyle, label, placeholder, leadingIcon, trailingIcon,
            prefix, suffix, supportingText, isError, visualTransformation, keyboardOptions, keyboardActions, singleLine,
            if (defaults and (1 shl 18) != 0) (if (singleLine) 1 else Int.MAX_VALUE) else maxLines,
            if (defaults and (1 shl 19) != 0) 1 else minLines, interactionSource, shape, colors,
        )
    }
}
