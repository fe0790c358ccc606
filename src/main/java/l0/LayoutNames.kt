/* Compose UI's Alignment.Start, Modifier and materialize under the names app.comment.IconButtonsContent imports. */
package l0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

object Alignment {
    @JvmField val start: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start
}

object ComposedModifier {
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}

object EmptyModifier {
    @JvmField val INSTANCE: Modifier = Modifier
}
