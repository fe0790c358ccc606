package app.upload

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer

/** R8's outlined layout steps: a spacer of [height] and then [fraction] of the full width for what follows. */
object LayoutOutlines {
    @JvmStatic
    fun spacedFullWidth(spacerBase: androidx.compose.ui.Modifier, height: Float, composer: Composer, modifier: androidx.compose.ui.Modifier,
        fraction: Float): androidx.compose.ui.Modifier {
        C.c_2.d(composer, c_2.g(spacerBase, height))
        return c_2.e(modifier, fraction)
    }
}
