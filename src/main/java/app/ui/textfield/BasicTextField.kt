/*
 * Compose foundation's BasicTextField(String) as the compiled call of app.adoption.PetPageLambda2 makes it: every
 * argument, the composer passed by hand and [defaults] marking those left to their defaults; the decoration box is
 * the composable lambda the caller holds, handed the inner field.
 */
package app.ui.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import app.navigation.runComposable

@Suppress("UNCHECKED_CAST")
fun BasicTextField(
    value: String, onValueChange: (String) -> Unit, modifier: Modifier?, enabled: Boolean, readOnly: Boolean, textStyle: TextStyle?,
    keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?, singleLine: Boolean, maxLines: Int, minLines: Int,
    visualTransformation: VisualTransformation?, onTextLayout: Function1<*, *>?, interactionSource: MutableInteractionSource?,
    cursorBrush: Brush?, decorationBox: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
) = runComposable(composer) {
    fun default(index: Int) = defaults and (1 shl index) != 0
    androidx.compose.foundation.text.BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier ?: Modifier,
        enabled = default(3) || enabled,
        readOnly = !default(4) && readOnly,
        textStyle = textStyle ?: TextStyle.Default,
        keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
        keyboardActions = keyboardActions ?: KeyboardActions.Default,
        singleLine = !default(8) && singleLine,
        maxLines = if (default(9)) (if (singleLine) 1 else Int.MAX_VALUE) else maxLines,
        minLines = if (default(10)) 1 else minLines,
        visualTransformation = visualTransformation ?: VisualTransformation.None,
        onTextLayout = (onTextLayout ?: {}) as (TextLayoutResult) -> Unit,
        interactionSource = interactionSource,
        cursorBrush = cursorBrush ?: SolidColor(Color.Black),
    ) { innerTextField ->
        if (decorationBox == null) innerTextField()
        else (decorationBox as Function3<Any?, Composer, Int, Any?>).invoke(innerTextField, currentComposer, 0)
    }
}
