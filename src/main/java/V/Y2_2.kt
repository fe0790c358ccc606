/* material3's CircularProgressIndicator as the hand-written Kotlin lambdas call it, Y2_2.a(modifier, color, strokeWidth, trackColor, strokeCap, composer, changed, defaults). */
package V

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation.runComposable
import app.ui.layout.ComposerHelpers

object Y2_2 {
    /** Bit 8 of [defaults] leaves the track colour at its default, bit 16 the stroke cap. */
    @JvmStatic
    fun a(modifier: Modifier?, color: Any?, strokeWidth: Float, trackColor: Any?, strokeCap: Int, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer) {
            CircularProgressIndicator(
                modifier = modifier ?: Modifier,
                color = ComposerHelpers.color(color),
                strokeWidth = strokeWidth.dp,
                trackColor = if (defaults and 8 != 0) ProgressIndicatorDefaults.circularIndeterminateTrackColor else ComposerHelpers.color(trackColor),
            )
        }
}
