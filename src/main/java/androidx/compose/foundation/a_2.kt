/*
 * Compose foundation's background and clickable modifiers as the hand-written lambdas call them, a_2.b(modifier,
 * color, shape) and a_2.f/e(modifier, ..., onClick, defaults): the library's own JVM names are mangled (the colour
 * is a value class), so they reach them through this object. The colour comes as a Color or as the packed long.
 */
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.ui.layout.ComposerHelpers

object a_2 {
    /** Modifier.background(color, shape). */
    @JvmStatic
    fun b(modifier: Modifier, color: Any?, shape: Shape): Modifier = modifier.background(ComposerHelpers.color(color), shape)

    /** Modifier.clickable(enabled, onClickLabel, onClick = onClick); bit 1 of [defaults] leaves it enabled. */
    @JvmStatic
    fun f(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: Function0<*>?, defaults: Int): Modifier =
        modifier.clickable(enabled || defaults and 1 != 0, onClickLabel) { onClick?.invoke() }

    /** Modifier.clickable(interactionSource, indication, enabled, onClickLabel, onClick = onClick); bit 3 of [defaults] leaves it enabled. */
    @JvmStatic
    fun e(modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean, onClickLabel: String?,
        onClick: Function0<*>?, defaults: Int): Modifier =
        modifier.clickable(interactionSource, indication, enabled || defaults and 4 != 0, onClickLabel) { onClick?.invoke() }

    /** Modifier.background(brush) for a Brush, else background(color). */
    @JvmStatic
    fun a(modifier: Modifier, paint: Any?): Modifier =
        if (paint is androidx.compose.ui.graphics.Brush) modifier.background(paint) else modifier.background(ComposerHelpers.color(paint))
}
