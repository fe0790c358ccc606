/*
 * Handles one complete touch gesture for a zoomable view. It waits for a first down, then reads
 * pointer events until no pointer is pressed, treating two or more fingers as pinch and pan and a
 * single finger as a pan only while zoomed in. label holds the scale, and the constructor's second
 * and third arguments become offsetX and offsetY. Events are consumed only when they change zoom
 * or pan.
 */
package app.ui.compose

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/**
 * Two-finger pinch zooms (between 1x and 5x) and pans; while zoomed in, a single finger pans.
 */
internal class ProgressCollector(label: MutableState<Float>, owner: MutableState<Float>, scale: MutableState<Float>) {
    val label: MutableState<Float>
    val offsetX: MutableState<Float>
    val offsetY: MutableState<Float>
    init {
        this.label = label
        offsetX = owner
        offsetY = scale
    }

    suspend fun AwaitPointerEventScope.collect() {
        // requireUnconsumed is false, so the gesture starts even if a child already consumed the
        // down.
        awaitFirstDown(requireUnconsumed = false)
        do {
            val event = awaitPointerEvent()
            val changes = event.changes
            val index: Int = changes.count { it.pressed }
            if (index >= 2) {
                val currentSize: Float = event.calculateCentroidSize(useCurrent = true)
                val previousSize: Float = event.calculateCentroidSize(useCurrent = false)
                // The zoom factor is the ratio of finger spread now to before, with 1 used when
                // either spread is zero. A spread going from 100 to 120 gives 1.2.
                val decline: Float = if (currentSize == 0f || previousSize == 0f) 1.0f else currentSize / previousSize
                val centroid: Offset = event.calculateCentroid(useCurrent = true)
                // An unspecified centroid, when no pointer is pressed, is treated as no movement.
                val pan: Offset = if (centroid == Offset.Unspecified) {
                    Offset.Zero
                } else {
                    centroid - event.calculateCentroid(useCurrent = false)
                }
                // The result is clamped to the 1x to 5x range. For example, 4.5 times 1.2 is 5.4,
                // which becomes 5.
                val newScale: Float = (label.value * decline).coerceIn(1.0f, 5.0f)
                if (newScale > 1.0f) {
                    offsetX.value = pan.x + offsetX.value
                    offsetY.value = pan.y + offsetY.value
                } else {
                    // Returning to 1x clears the offsets so the content sits back at its original
                    // position.
                    offsetX.value = 0.0f
                    offsetY.value = 0.0f
                }
                label.value = newScale
                // Consuming the changes keeps parents, such as scroll containers, from also acting
                // on the pinch.
                changes.forEach { it.consume() }
            } else if (label.value > 1.0f) {
                val centroid: Offset = event.calculateCentroid(useCurrent = true)
                val pan: Offset = if (centroid == Offset.Unspecified) {
                    Offset.Zero
                } else {
                    centroid - event.calculateCentroid(useCurrent = false)
                }
                offsetX.value = pan.x + offsetX.value
                offsetY.value = pan.y + offsetY.value
                changes.forEach { it.consume() }
            }
        } while (changes.any { it.pressed })
    }
}
