/* Compose runtime's rememberComposableLambda(key, tracked = true, block) with the composer passed by hand (h0.f_2.e), as app.adoption.PetPageLambda2 calls it. */
package app.ui.lambda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

object ComposableLambdas {
    @JvmStatic
    fun rememberComposableLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
        h0.f_2.e(key, block, composer)
}
