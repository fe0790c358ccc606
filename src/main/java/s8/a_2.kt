/* Compose foundation's scroll as the hand-written layouts call it with the composer passed by hand: s8.a_2.J(modifier, s8.a_2.H(composer)), verticalScroll(rememberScrollState()). */
package s8

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.navigation.runComposable

object a_2 {
    /** rememberScrollState() in the caller's composition. */
    @JvmStatic
    fun H(composer: Composer): ScrollState {
        lateinit var state: ScrollState
        runComposable(composer) { state = rememberScrollState() }
        return state
    }

    /** Modifier.verticalScroll(state). */
    @JvmStatic
    fun J(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)
}
