/*
 * Draws a slider as a single Canvas. Slider maps the theme to SliderColors and hands its arguments
 * to SliderValueFunction, invoked with the current composer, with the vertical flag passed last as
 * 1 or 0. recomposeHorizontalSlider and recomposeVerticalSlider compose SliderImpl with kind 0 or
 * 1. SliderImpl turns value into a fraction and attaches tap and drag detectors only when
 * interactive. It passes its dragging and position states to the function objects and to
 * drawTrack. The handler objects below convert a tap or drag offset into a distance along the
 * track, counted from the bottom when vertical, and valueAt turns that distance into a value.
 */
@file:JvmName("SliderKt")

package io.trtc.tuikit.atomicx.basecomponent.basiccontrols

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import app.navigation.runComposable
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme

/**
 * The kit's slider: [value] within [valueRange], changed by a tap on the track or a drag of it; horizontal, or
 * [vertical] with its start at the bottom. A [readOnly] or disabled slider only shows the value.
 */
@Composable
fun Slider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    vertical: Boolean = false,
    readOnly: Boolean = false,
) {
    val theme = LocalTheme.current.colors
    val colors = SliderColors(theme.strokeColorPrimary, theme.buttonColorPrimaryDefault, theme.switchColorButton, theme.buttonColorPrimaryDefault)
    // SliderSize() supplies the default thumb, track and border sizes.
    SliderValueFunction(value, modifier, enabled, valueRange, colors, SliderSize(), readOnly, onValueChange, 0, 0, if (vertical) 1 else 0)
        .invoke(currentComposer, 0)
}

/**
 * Composes SliderImpl with kind 0 inside the given composer; changed, defaults and changedAgain
 * are not read, and the result is always Unit.
 */
internal fun recomposeHorizontalSlider(
    value: Float, modifier: Modifier, enabled: Boolean, valueRange: ClosedFloatingPointRange<Float>, colors: SliderColors, size: SliderSize,
    readOnly: Boolean, onValueChange: (Float) -> Unit, changed: Int, defaults: Int, composer: Composer, changedAgain: Int,
): Any {
    runComposable(composer) { SliderImpl(value, modifier, enabled, valueRange, colors, size, readOnly, onValueChange, 0) }
    return Unit
}

/**
 * The same as the horizontal version, with kind 1.
 */
internal fun recomposeVerticalSlider(
    value: Float, modifier: Modifier, enabled: Boolean, valueRange: ClosedFloatingPointRange<Float>, colors: SliderColors, size: SliderSize,
    readOnly: Boolean, onValueChange: (Float) -> Unit, changed: Int, defaults: Int, composer: Composer, changedAgain: Int,
): Any {
    runComposable(composer) { SliderImpl(value, modifier, enabled, valueRange, colors, size, readOnly, onValueChange, 1) }
    return Unit
}

/** Track and thumb on a canvas; [kind] 0 horizontal, 1 vertical (the handlers' kinds). */
@Suppress("UNCHECKED_CAST")
@Composable
private fun SliderImpl(
    value: Float, modifier: Modifier, enabled: Boolean, valueRange: ClosedFloatingPointRange<Float>, colors: SliderColors, size: SliderSize,
    readOnly: Boolean, onValueChange: (Float) -> Unit, kind: Int,
) {
    val density = LocalDensity.current
    // The thumb's diameter in pixels, which valueAt uses as the track's inset.
    val thumbWidth = with(density) { (size.thumbRadius * 2).toPx() }
    val trackThickness = with(density) { size.trackThickness.toPx() }
    // Typed MutableState<Any?> so that the handlers, which take that type, accept them; they hold
    // a Boolean and Floats, and remember keeps them across recompositions.
    val dragging = remember { mutableStateOf(false) as MutableState<Any?> }
    val dragStart = remember { mutableStateOf(0f) as MutableState<Any?> }
    val dragPosition = remember { mutableStateOf(0f) as MutableState<Any?> }
    val span = valueRange.endInclusive - valueRange.start
    // A zero-width range gives fraction 0 instead of a division by zero, and out-of-range values
    // are clamped. Example: range 0..10 with value 2.5 gives 0.25, and value 12 gives 1.
    val fraction = if (span == 0f) 0f else ((value - valueRange.start) / span).coerceIn(0f, 1f)
    // A disabled or read-only slider gets no gesture handling.
    val interactive = enabled && !readOnly
    val extent = size.thumbRadius * 2
    // The cross size equals the thumb's diameter, so drawTrack's radius is the thumb radius.
    val box = if (kind == 0) modifier.fillMaxWidth().height(extent) else modifier.fillMaxHeight().width(extent)
    Canvas(
        box
            .pointerInput(interactive, kind, valueRange, onValueChange) {
                if (interactive) detectTapGestures(onTap = SliderPointerFunction(this, onValueChange, thumbWidth, valueRange, kind) as (Offset) -> Unit)
            }
            .pointerInput(interactive, kind, valueRange, onValueChange) {
                // Taps and drags sit in separate pointerInput blocks, so both detectors run side
                // by side.
                if (interactive) detectDragGestures(
                    onDragStart = SliderDragFunction(this, onValueChange, dragStart, dragPosition, dragging, thumbWidth, valueRange, kind) as (Offset) -> Unit,
                    onDragEnd = SliderSharedFunction(dragging, dragPosition, kind) as () -> Unit,
                    onDragCancel = SliderSharedFunction(dragging, dragPosition, kind) as () -> Unit,
                    onDrag = SliderPointerInputFunction(this, onValueChange, dragPosition, thumbWidth, valueRange, kind) as (PointerInputChange, Offset) -> Unit,
                )
            },
        onDraw = SliderTrackFunction(trackThickness, colors, enabled, 0f, fraction, with(density) { size.thumbBorderWidth.toPx() }, dragging, kind) as DrawScope.() -> Unit,
    )
}

/** The value at [position] along a track of [length] whose ends are inset by half the thumb's [thumbWidth]. */
private fun valueAt(position: Float, length: Float, thumbWidth: Float, valueRange: ClosedFloatingPointRange<Float>): Float {
    // Floored at 1 so a track shorter than the thumb cannot divide by zero. Example: length 300
    // and thumbWidth 40 give usable 260. Position 150 gives (150 − 20) / 260 = 0.5, which is 5 in
    // 0..10.
    val usable = (length - thumbWidth).coerceAtLeast(1f)
    val fraction = ((position - thumbWidth / 2) / usable).coerceIn(0f, 1f)
    return valueRange.start + fraction * (valueRange.endInclusive - valueRange.start)
}

/** The track, its active part from [startFraction] to [endFraction], and the thumb at the end (larger while [dragging]). */
private fun DrawScope.drawTrack(
    vertical: Boolean, trackThickness: Float, colors: SliderColors, enabled: Boolean, startFraction: Float, endFraction: Float,
    borderWidth: Float, dragging: MutableState<Any?>,
) {
    // The ends are inset by radius, so the thumb never leaves the canvas. Example: a 300×40
    // horizontal canvas has radius 20, and fraction 0.5 lands at x = 20 + 0.5 × 260 = 150. When
    // vertical, along is measured up from the bottom.
    val radius = (if (vertical) size.width else size.height) / 2
    val length = if (vertical) size.height else size.width
    // A disabled slider draws at half opacity.
    val alpha = if (enabled) 1f else 0.5f
    fun point(fraction: Float): Offset {
        val along = radius + fraction * (length - 2 * radius)
        return if (vertical) Offset(center.x, length - along) else Offset(along, center.y)
    }
    // Draw order is layering: the full track, then the active part over it, then the thumb on top.
    drawLine(colors.trackColor, point(0f), point(1f), trackThickness, alpha = alpha)
    drawLine(colors.activeTrackColor, point(startFraction), point(endFraction), trackThickness, alpha = alpha)
    // At rest, the stroke's outer edge lies on radius. While dragging, the circle grows by half
    // the border width.
    val thumbRadius = if (dragging.value == true) radius else radius - borderWidth / 2
    drawCircle(colors.thumbColor, thumbRadius, point(endFraction), alpha = alpha)
    drawCircle(colors.thumbBorderColor, thumbRadius, point(endFraction), alpha = alpha, style = Stroke(borderWidth))
}

/**
 * drawTrack with vertical false, returning Unit.
 */
internal fun drawHorizontalTrack(
    trackThickness: Float, colors: SliderColors, enabled: Boolean, startFraction: Float, endFraction: Float, borderWidth: Float,
    dragging: MutableState<Any?>, scope: DrawScope,
): Any {
    scope.drawTrack(false, trackThickness, colors, enabled, startFraction, endFraction, borderWidth, dragging)
    return Unit
}

/**
 * drawTrack with vertical true, returning Unit.
 */
internal fun drawVerticalTrack(
    trackThickness: Float, colors: SliderColors, enabled: Boolean, startFraction: Float, endFraction: Float, borderWidth: Float,
    dragging: MutableState<Any?>, scope: DrawScope,
): Any {
    scope.drawTrack(true, trackThickness, colors, enabled, startFraction, endFraction, borderWidth, dragging)
    return Unit
}

/** The horizontal slider's tap: the value under the finger. */
object `SliderKt$HorizontalSliderImpl$1$1$1` {
    /**
     * The cast throws ClassCastException if offset is not an Offset.
     */
    @JvmStatic
    fun handleTap(scope: PointerInputScope, onValueChange: (Float) -> Unit, thumbWidth: Float, valueRange: ClosedFloatingPointRange<Float>, offset: Any): Any {
        offset as Offset
        onValueChange(valueAt(offset.x, scope.size.width.toFloat(), thumbWidth, valueRange))
        return Unit
    }
}

/** The vertical slider's tap: the value under the finger, counted from the bottom. */
object `SliderKt$VerticalSliderImpl$1$1$1` {
    @JvmStatic
    fun handleTap(scope: PointerInputScope, onValueChange: (Float) -> Unit, thumbWidth: Float, valueRange: ClosedFloatingPointRange<Float>, offset: Any): Any {
        offset as Offset
        // Turns y into a distance from the bottom. Example: height 300 and y 50 give 250.
        onValueChange(valueAt(scope.size.height - offset.y, scope.size.height.toFloat(), thumbWidth, valueRange))
        return Unit
    }
}

/** A drag starts [at] along the track: the thumb grows and the value follows. */
private fun startDrag(
    onValueChange: (Float) -> Unit, start: MutableState<Any?>, position: MutableState<Any?>, dragging: MutableState<Any?>,
    at: Float, length: Float, thumbWidth: Float, valueRange: ClosedFloatingPointRange<Float>,
): Any {
    dragging.value = true
    start.value = at
    // position holds the finger's distance along the track, and moveDrag adds each delta to it.
    position.value = at
    onValueChange(valueAt(at, length, thumbWidth, valueRange))
    return Unit
}

/** The finger moved [delta] along the track: the value follows it. */
private fun moveDrag(
    onValueChange: (Float) -> Unit, position: MutableState<Any?>, delta: Float, length: Float, thumbWidth: Float,
    valueRange: ClosedFloatingPointRange<Float>, change: PointerInputChange,
): Any {
    // Consumed, so other pointer handlers such as a scrolling parent can see it as handled.
    change.consume()
    // The sum is not clamped, so a finger that overshoots must come back past the end before the
    // value moves again. valueAt clamps only the value. Example: track 300 and thumb 40 at 350
    // still give fraction 1.
    val at = position.value as Float + delta
    position.value = at
    onValueChange(valueAt(at, length, thumbWidth, valueRange))
    return Unit
}

/** The horizontal slider's drag: from where it starts, the value follows the finger; the thumb grows until it ends. */
object `SliderKt$HorizontalSliderImpl$1$2$1` {
    @JvmStatic
    fun handleDragStart(
        scope: PointerInputScope, onValueChange: (Float) -> Unit, start: MutableState<Any?>, position: MutableState<Any?>, dragging: MutableState<Any?>,
        thumbWidth: Float, valueRange: ClosedFloatingPointRange<Float>, offset: Any,
    ): Any = startDrag(onValueChange, start, position, dragging, (offset as Offset).x, scope.size.width.toFloat(), thumbWidth, valueRange)

    @JvmStatic
    fun handleDrag(
        scope: PointerInputScope, onValueChange: (Float) -> Unit, position: MutableState<Any?>, thumbWidth: Float,
        valueRange: ClosedFloatingPointRange<Float>, change: PointerInputChange, dragAmount: Any,
    ): Any = moveDrag(onValueChange, position, (dragAmount as Offset).x, scope.size.width.toFloat(), thumbWidth, valueRange, change)

    @JvmStatic
    fun handleDragEnd(dragging: MutableState<Any?>, position: MutableState<Any?>): Any {
        // The thumb shrinks back, and position is reset because the next onDragStart sets it
        // again.
        dragging.value = false
        position.value = 0f
        return Unit
    }
}

/** The vertical slider's drag, counted from the bottom. */
object `SliderKt$VerticalSliderImpl$1$2$1` {
    @JvmStatic
    fun handleDragStart(
        scope: PointerInputScope, onValueChange: (Float) -> Unit, start: MutableState<Any?>, position: MutableState<Any?>, dragging: MutableState<Any?>,
        thumbWidth: Float, valueRange: ClosedFloatingPointRange<Float>, offset: Any,
    ): Any = startDrag(onValueChange, start, position, dragging, scope.size.height - (offset as Offset).y, scope.size.height.toFloat(), thumbWidth, valueRange)

    @JvmStatic
    fun handleDrag(
        scope: PointerInputScope, onValueChange: (Float) -> Unit, position: MutableState<Any?>, thumbWidth: Float,
        valueRange: ClosedFloatingPointRange<Float>, change: PointerInputChange, dragAmount: Any,
    ): Any = moveDrag(onValueChange, position, -(dragAmount as Offset).y, scope.size.height.toFloat(), thumbWidth, valueRange, change)

    @JvmStatic
    fun handleDragEnd(dragging: MutableState<Any?>, position: MutableState<Any?>): Any =
        `SliderKt$HorizontalSliderImpl$1$2$1`.handleDragEnd(dragging, position)
}
