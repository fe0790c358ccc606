package app.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes taken from the screen (the AI inquiry's history panel is 0.7 of its height, kept between 460 and 720 dp). */
object ScreenSize {
    /** [fraction] of the screen's height in dp, kept within [minDp]..[maxDp]. */
    @Composable
    fun heightFraction(fraction: Float, minDp: Int, maxDp: Int): Dp =
        (LocalConfiguration.current.screenHeightDp * fraction).coerceIn(minDp.toFloat(), maxDp.toFloat()).dp
}
