/* Compose UI's Modifier pieces under the names the R8 bodies' imports give them. */
package modifiers

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

/** The empty Modifier (Modifier's companion). */
object EmptyModifier {
    @JvmField val INSTANCE: Modifier = Modifier
}

/** Alignment's constants. */
object Alignments {
    @JvmField val TOP_START: Alignment = Alignment.TopStart
}

/** A node's modifier materialized in the composition (Compose UI's Composer.materialize). */
object ComposedModifiers {
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
