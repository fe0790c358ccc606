package app.ui.widget

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation.runComposable

/** Node helpers for bodies written with the composer passed by hand. */
object LayoutHelper {
    /** Ends the node open in [composer] (when [close]) and puts a [gap] dp high spacer after it. */
    @JvmStatic
    fun closeNodeWithGap(composer: Composer, close: Boolean, modifier: Modifier, gap: Float, spacerComposer: Composer) {
        if (close) composer.endNode()
        runComposable(spacerComposer) { Spacer(modifier.height(gap.dp)) }
    }
}
