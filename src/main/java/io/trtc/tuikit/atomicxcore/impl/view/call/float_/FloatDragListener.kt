/*
 * Moves the floating call window by dragging and turns a single tap into a click on it. A
 * GestureDetector feeds it events, and onDown returns true so the rest of the gesture is
 * delivered. onScroll sets new end and top margins within the container.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call.float_

import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Gesture listener for the floating-window view.
 *
 * Forwards single taps as clicks and handles drag-to-move for the float window.
 */
internal class FloatDragListener(
    val floatLayout: FrameLayout,
    val container: FloatCallView,
) : GestureDetector.SimpleOnGestureListener() {

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // The offset is measured from the gesture's first touch. Its sign flips in right-to-left
        // layouts because marginEnd counts from the end edge.
        val deltaX = if (container.isRtl) e2.x - (e1?.x ?: 0f) else (e1?.x ?: 0f) - e2.x
        val layoutParams = floatLayout.layoutParams as ConstraintLayout.LayoutParams
        val newMarginEnd = (1 * layoutParams.marginEnd + deltaX).toInt()
        val newTopMargin = (1 * layoutParams.topMargin + e2.y - (e1?.y ?: 0f)).toInt()

        // The move is applied only if both margins fit, e.g. a 1000 px container and a 300 px
        // window allow 0..700; otherwise the window stays put.
        val canMoveHorizontal = newMarginEnd in 0..(container.width - floatLayout.width)
        val canMoveVertical = newTopMargin in 0..(container.height - floatLayout.height)
        if (canMoveHorizontal && canMoveVertical) {
            layoutParams.marginEnd = newMarginEnd
            layoutParams.topMargin = newTopMargin
            floatLayout.layoutParams = layoutParams
        }
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        floatLayout.performClick()
        return false
    }

    override fun onDown(e: MotionEvent): Boolean = true
}
