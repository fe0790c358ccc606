/*
 * material3's Text, CircularProgressIndicator, Icon and TextButton as the R8-merged bodies of
 * app.adoption.PetPageLambda2 call them: plain functions taking every argument of the compiled composable, the
 * composer passed by hand and [defaults] marking the arguments left to their defaults; colours as a Color or the
 * packed long, sizes as dp Floats.
 */
package app.ui.material

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.chat.asComposableContent
import app.navigation.runComposable
import app.ui.layout.ComposerHelpers

/** Text: the same call as V.g4_2.b's. */
fun Text(
    text: String?, modifier: Any?, color: Any?, fontSize: Long, fontStyle: Any?, fontWeight: FontWeight?, fontFamily: FontFamily?,
    letterSpacing: Long, textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
    maxLines: Int, minLines: Int, onTextLayout: Function1<*, *>?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
    defaults: Int,
) = V.g4_2.b(
    text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight,
    overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, defaults,
)

/** CircularProgressIndicator: the same call as V.Y2_2.a's. */
fun CircularProgressIndicator(
    modifier: Modifier?, color: Any?, strokeWidth: Float, trackColor: Long, strokeCap: Int, composer: Composer, changed: Int,
    defaults: Int,
) = V.Y2_2.a(modifier, color, strokeWidth, trackColor, strokeCap, composer, changed, defaults)

/** Icon(painter, contentDescription, modifier, tint); bit 2 of [defaults] leaves the modifier, bit 3 the tint. */
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, defaults: Int) =
    runComposable(composer) {
        androidx.compose.material3.Icon(
            painter,
            contentDescription,
            if (defaults and 4 != 0) Modifier else modifier ?: Modifier,
            if (defaults and 8 != 0) LocalContentColor.current else ComposerHelpers.color(tint),
        )
    }

/** TextButton; the content is the composable lambda the caller holds, its RowScope receiver passed on. */
@Suppress("UNCHECKED_CAST")
fun TextButton(
    onClick: Function0<*>?, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: ButtonElevation?,
    border: BorderStroke?, contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?, content: Any?,
    composer: Composer, changed: Int, defaults: Int,
) = runComposable(composer) {
    androidx.compose.material3.TextButton(
        onClick = { onClick?.invoke() },
        modifier = modifier ?: Modifier,
        enabled = defaults and 4 != 0 || enabled,
        shape = shape ?: ButtonDefaults.textShape,
        colors = colors ?: ButtonDefaults.textButtonColors(),
        elevation = elevation,
        border = border,
        contentPadding = contentPadding ?: ButtonDefaults.TextButtonContentPadding,
        interactionSource = interactionSource,
    ) { content?.asComposableContent<Function3<RowScope, Composer, Int, Any?>>()?.invoke(this, currentComposer, 0) }
}
