/* material3's CircularProgressIndicator as the hand-written Kotlin lambdas call it, Y2_2.a(modifier, color, strokeWidth, trackColor, strokeCap, composer, changed, defaults). */
package V

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import app.navigation.runComposable
import app.ui.layout.ComposerHelpers

object Y2_2 {
    /** Bits 2, 4, 8 and 16 of [defaults] leave the colour, stroke width, track colour and stroke cap at their defaults. */
    @JvmStatic
    fun a(modifier: Modifier?, color: Any?, strokeWidth: Float, trackColor: Any?, strokeCap: Int, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer) {
            CircularProgressIndicator(
                modifier = modifier ?: Modifier,
                color = if (defaults and 2 != 0) ProgressIndicatorDefaults.circularColor else ComposerHelpers.color(color),
                strokeWidth = if (defaults and 4 != 0) ProgressIndicatorDefaults.CircularStrokeWidth else strokeWidth.dp,
                trackColor = if (defaults and 8 != 0) ProgressIndicatorDefaults.circularIndeterminateTrackColor else ComposerHelpers.color(trackColor),
                strokeCap = if (defaults and 16 != 0) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap else when (strokeCap) {
                    1 -> StrokeCap.Round
                    2 -> StrokeCap.Square
                    else -> StrokeCap.Butt
                },
            )
        }
}
