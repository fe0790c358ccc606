/*
 * Shows an image loaded through AsyncImage with the loader from ImageUtils, and lets the user zoom
 * with a double tap or a pinch and pan with one finger. Scale and offset are Compose state that
 * graphicsLayer reads. Pan and pinch write that state directly, while a double tap goes through
 * animateToScale, which drives three Animatables in parallel and copies their values back each
 * frame. Two pointerInput blocks share this state: one handles taps and double taps, and one is a
 * raw event loop for pan and pinch. While isAnimating is set, pan, pinch and single taps are
 * ignored.
 */
@file:JvmName("ZoomableImageUi")

package io.trtc.tuikit.atomicx.imageviewer.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.toSize
import coil3.compose.AsyncImage
import io.trtc.tuikit.atomicx.imageviewer.utils.ImageUtils
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.sqrt

@Composable
fun ZoomableImage(modifier: Modifier = Modifier, data: Any, onTap: () -> Unit = {}) {
    // This scope is tied to the composable, so animations launched by animateToScale are cancelled
    // when it leaves composition.
    val coroutineScope           = rememberCoroutineScope()

    // 1 means the image is drawn at its fitted layout size, and values stay within 1 to 3.5. Zero
    // offset means centred, because graphicsLayer scales around the centre by default.
    var scale                    by remember { mutableStateOf(1f) }
    var offset                   by remember { mutableStateOf(Offset.Zero) }
    var isAnimating              by remember { mutableStateOf(false) }
    // This is the laid-out size of the full-size AsyncImage, not the bitmap's own size. It stays
    // zero until the first positioning callback.
    var imageSize                by remember { mutableStateOf(Size.Zero) }
    // These hold the animated values only. Gestures never update them, so they are snapped to the
    // current state before each animation.
    val scaleAnimatable          = remember { Animatable(1f) }
    val offsetXAnimatable        = remember { Animatable(0f) }
    val offsetYAnimatable        = remember { Animatable(0f) }
    // This is the previous point used for pan deltas. It is set on press, after each applied pan
    // move, and to the pinch centroid.
    var lastFocalPoint           by remember { mutableStateOf(Offset.Zero) }
    var touchStartPoint          by remember { mutableStateOf(Offset.Zero) }
    // The pan direction is decided once per touch, after the finger first moves more than 5 px
    // from touchStartPoint.
    var hasStartedPanning        by remember { mutableStateOf(false) }
    var isPanningHorizontally    by remember { mutableStateOf(false) }
    var isZoomed                 by remember { mutableStateOf(false) }

    // Gesture configurations
    val midScale                 = 1.75f    // Mid scale for double tap
    val maxScale                 = 3.5f     // Maximum zoom level
    val minScale                 = 1f       // Base scale
    val animationDuration        = 200      // Animation duration in ms
    // Finger movement is multiplied by this, so a 10 px drag moves the image 30 px before
    // clamping.
    val dragSensitivity          = 3f       // Drag sensitivity multiplier

    // Clears the per-touch tracking. It runs on press, release, exit, a single tap and at the end
    // of every animation, so no stale start point carries into the next gesture.
    fun resetGestureState() {
        hasStartedPanning        = false
        isPanningHorizontally    = false
        touchStartPoint          = Offset.Zero
        lastFocalPoint           = Offset.Zero
    }

    // Computes the target offset first, then animates scale and both offset axes together over
    // animationDuration.
    fun animateToScale(targetScale: Float, tapOffset: Offset? = null) {
        // Without a layout size there are no bounds to clamp to, so nothing is animated yet.
        if (imageSize.width <= 0f || imageSize.height <= 0f) return
        // Calculate panOffset to keep tap position locked on screen
        val panOffset        = when {
            targetScale == minScale      -> {
                Offset.Zero // Reset to center when zooming out
            }

            // Zooming in to a tapped point shifts the offset by dx times (1 − factor). For
            // example, with width 1000, a tap at x = 800, scale 1 → 1.75 and offset 0: dx = 300,
            // so adjustX = −225. maxX is 375, so −225 is kept.
            tapOffset          != null && targetScale > scale -> {
                // Use tapOffset relative to the image center
                val factor       = targetScale / scale
                val dx           = tapOffset.x - imageSize.width / 2f
                val dy           = tapOffset.y - imageSize.height / 2f
                val adjustX      = offset.x + dx * (1 - factor)
                val adjustY      = offset.y + dy * (1 - factor)
                // The bound is half of how far the scaled size exceeds the layout size. For
                // example, 1000 × 3.5 gives (3500 − 1000) / 2 = 1250, and any scale of 1 or less
                // gives 0.
                val maxX         = (imageSize.width * targetScale - imageSize.width).coerceAtLeast(0f) / 2f
                val maxY         = (imageSize.height * targetScale - imageSize.height).coerceAtLeast(0f) / 2f

                Offset(
                    adjustX.coerceIn(-maxX, maxX), adjustY.coerceIn(-maxY, maxY)
                )
            }

            else -> {
                // Keep current offset
                offset
            }
        }

        // The finally block runs only after all three child jobs finish or the parent is
        // cancelled.
        coroutineScope.launch {
            isAnimating      = true

            try {
                // Reset animatables to current values before animating
                scaleAnimatable.snapTo(scale)
                offsetXAnimatable.snapTo(offset.x)
                offsetYAnimatable.snapTo(offset.y)

                // Launch each animation in its own coroutine
                val scaleJob = launch {
                    scaleAnimatable.animateTo(
                        targetValue   = targetScale, animationSpec  = tween(durationMillis = animationDuration)
                    ) { scale = value }
                }

                val offsetXJob = launch {
                    offsetXAnimatable.animateTo(
                        targetValue  = panOffset.x, animationSpec = tween(durationMillis = animationDuration)
                    ) { offset = Offset(value, offset.y) }
                }

                val offsetYJob = launch {
                    offsetYAnimatable.animateTo(
                        targetValue  = panOffset.y, animationSpec = tween(durationMillis = animationDuration)
                    ) { offset = Offset(offset.x, value) }
                }
                joinAll(scaleJob, offsetXJob, offsetYJob)
            } finally { // Always reset animation flag, even if coroutine is canceled
                isAnimating = false
                resetGestureState()
            }
        }
    }

    // Re-evaluated whenever scale changes. Scales up to 1.05 still count as unzoomed, so
    // horizontal one-finger drags are not panned there.
    LaunchedEffect(scale) {
        isZoomed                 = scale > 1.05f
    }

    // Puts scale, offset and the animation flag back to their defaults when the composable leaves
    // composition.
    DisposableEffect(Unit) {
        onDispose {
            scale                = 1f
            offset               = Offset.Zero
            isAnimating          = false
        }
    }

    val imageLoader          = ImageUtils.getImageLoader()

    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The layout size reported by onGloballyPositioned is not changed by the later
        // graphicsLayer transform, so the pan bounds are always measured against the unscaled
        // size.
        AsyncImage(model = data, contentDescription = "", imageLoader = imageLoader, modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned { coordinates -> imageSize = coordinates.size.toSize() }
            .graphicsLayer(
                scaleX           = scale,
                scaleY           = scale,
                translationX     = offset.x,
                translationY     = offset.y
            )
            .pointerInput(Unit) {
                // Double tap cycles through the levels: below 1.75 goes to 1.75, from 1.75 up to
                // just under 3.5 goes to 3.5, and 3.5 goes back to 1. For example, a pinch to 2.0
                // followed by a double tap animates to 3.5. A single tap reaches the caller's
                // onTap only when no animation is running.
                detectTapGestures(onDoubleTap = { tapOffset ->
                    val targetScale = when {
                        scale < midScale -> midScale
                        scale >= midScale && scale < maxScale -> maxScale
                        else -> minScale
                    }
                    animateToScale(targetScale, tapOffset)
                }, onTap = {
                    if (!isAnimating) onTap()
                    resetGestureState()
                })
            }.pointerInput(Unit) {
                // Reads every pointer event in an endless loop until the pointerInput block is
                // cancelled. Three or more pointers fall through both branches and are ignored.
                awaitPointerEventScope {
                    while (true) {
                        val event          = awaitPointerEvent()
                        val pointers       = event.changes

                        if (event.type == PointerEventType.Press) {
                            // Reset gesture-tracking state when new touch interaction begins
                            resetGestureState()
                            // A second finger also sends a Press, which resets tracking and takes
                            // the start point from the first pointer again.
                            touchStartPoint           = pointers.first().position
                            lastFocalPoint            = touchStartPoint
                        } else if (event.type == PointerEventType.Move) {
                            // Handle pan or pinch-zoom gestures
                            if (!isAnimating) {
                                if (
                                    pointers.size == 1
                                ) {
                                    // Pan gesture handling
                                    val pointer        = pointers.first()
                                    val position       = pointer.position

                                    // Determine pan direction using threshold
                                    if (!hasStartedPanning) {
                                        val dx         = position.x - touchStartPoint.x
                                        val dy         = position.y - touchStartPoint.y

                                        // The larger axis wins once either axis passes 5 px. For
                                        // example, dx = 8 and dy = 3 marks the drag as horizontal.
                                        // Before that, moves are still applied, but at scale 1 the
                                        // bounds are zero.
                                        if (abs(dx) > 5f || abs(dy) > 5f) {
                                            hasStartedPanning = true
                                            // Determine if this is horizontal panning
                                            isPanningHorizontally = abs(dx) > abs(dy)
                                        }
                                    }

                                    // Only handle pan if not panning horizontally, unless zoomed
                                    if (!isPanningHorizontally || isZoomed) {
                                        // The delta is measured from the last applied position,
                                        // not from the touch start, so each move adds only its own
                                        // step.
                                        val dx         = (position.x - lastFocalPoint.x) * dragSensitivity
                                        val dy         = (position.y - lastFocalPoint.y) * dragSensitivity

                                        // Calculate boundaries
                                        val maxX       = (scale * imageSize.width  - imageSize.width).coerceAtLeast(0f) / 2f
                                        val maxY       = (scale * imageSize.height - imageSize.height).coerceAtLeast(0f) / 2f

                                        // Apply bounded movement
                                        offset         = Offset(
                                            (offset.x + dx).coerceIn(-maxX, maxX),
                                            (offset.y + dy).coerceIn(-maxY, maxY)
                                        )

                                        // Consuming the change marks this drag as handled by the
                                        // pan.
                                        lastFocalPoint = position
                                        pointer.consume()
                                    }
                                } else if (
                                    pointers.size == 2
                                ) {
                                    // Pinch gesture handling
                                    val zoom           = calculateZoom(pointers)
                                    val centroid       = calculateCentroid(pointers)
                                    val newScale       = (scale * zoom).coerceIn(minScale, maxScale)
                                    scale              = newScale
                                    val maxX           = (newScale * imageSize.width  - imageSize.width).coerceAtLeast(0f) / 2f
                                    val maxY           = (newScale * imageSize.height - imageSize.height).coerceAtLeast(0f) / 2f
                                    offset             = Offset(
                                        offset.x.coerceIn(-maxX, maxX),
                                        offset.y.coerceIn(-maxY, maxY)
                                    )

                                    // The centroid is only recorded here; the pinch itself does
                                    // not move the offset toward it.
                                    lastFocalPoint     = centroid
                                    pointers.forEach { it.consume() }
                                }
                            }
                        } else if (event.type == PointerEventType.Release || event.type == PointerEventType.Exit) {
                            // Clean up temporary gesture tracking values on gesture completion
                            resetGestureState()
                        }
                    }
                }
            }, contentScale = ContentScale.Fit)
    }
}

/**
 * Midpoint of exactly two pointers; require throws for any other count.
 */
private fun calculateCentroid(pointers: List<PointerInputChange>): Offset { val n = pointers.size; require(n == 2); return (pointers[0].position + pointers[1].position) / 2f }
/**
 * Ratio of the current to the previous distance between two pointers, for example 150 / 100 = 1.5.
 * A previous distance of zero gives 1 instead of dividing by zero.
 */
private fun calculateZoom(pointers: List<PointerInputChange>): Float { val n = pointers.size; require(n == 2); val c = (pointers[0].position - pointers[1].position).getDistance(); val p = (pointers[0].previousPosition - pointers[1].previousPosition).getDistance(); return if (p == 0f) 1f else c / p }
private fun Offset.getDistance(): Float { return sqrt(x * x + y * y) }
