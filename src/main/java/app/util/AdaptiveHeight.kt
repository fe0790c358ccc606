package app.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** [fraction] of the screen's height, kept between [min] and [max] dp (a sheet's list, ComposeMode's user list). */
@Composable
fun adaptiveHeight(fraction: Float, min: Int, max: Int): Dp =
    (LocalConfiguration.current.screenHeightDp * fraction).coerceIn(min.toFloat(), max.toFloat()).dp

/** [adaptiveHeight] for a body written with the composer passed by hand. */
fun screenHeightFraction(fraction: Float, min: Int, max: Int, composer: androidx.compose.runtime.Composer): Dp {
    var height = 0.dp
    app.navigation.runComposable(composer) { height = adaptiveHeight(fraction, min, max) }
    return height
}
