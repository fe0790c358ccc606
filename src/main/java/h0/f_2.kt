/* rememberComposableLambda (h0.f_2.e(key, block, composer)) as the hand-written lambdas call it with the composer passed by hand. */
package h0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import app.ui.layout.ComposerHelpers

object f_2 {
    @JvmStatic
    fun e(key: Int, block: Any, composer: Composer): ComposableLambda =
        ComposerHelpers.value(composer) { rememberComposableLambda(key, true, block) }
}
