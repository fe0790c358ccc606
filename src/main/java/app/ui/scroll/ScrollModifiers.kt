/* Compose foundation's horizontalScroll and rememberScrollState (with the composer passed by hand), as app.adoption.PetPageLambda2 calls them. */
package app.ui.scroll

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.layout.ComposerHelpers

object ScrollModifiers {
    @JvmStatic
    fun horizontalScroll(modifier: Modifier, state: ScrollState): Modifier = modifier.horizontalScroll(state)

    @JvmStatic
    fun rememberScrollState(composer: Composer): ScrollState =
        ComposerHelpers.value(composer) { androidx.compose.foundation.rememberScrollState() }
}
