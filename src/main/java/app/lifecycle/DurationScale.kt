package app.lifecycle

import androidx.compose.ui.MotionDurationScale

/** The animation-duration scale a window's recomposition runs under; kind 0 of [ActionCollector] keeps it at the system's value. */
class DurationScale : MotionDurationScale {
    override var scaleFactor: Float = 1f
}
