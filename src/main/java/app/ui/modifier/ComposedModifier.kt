/* Compose UI's Composer.materialize(modifier) (composed modifiers resolved for a node), as app.adoption.PetPageLambda2 calls it. */
package app.ui.modifier

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

object ComposedModifier {
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
