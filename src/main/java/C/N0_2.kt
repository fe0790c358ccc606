/* A DisposableEffect's result under its minified name (C.N0_2): kind 7 takes the lifecycle observer off its owner (app.cart.ActionLambda kind 3). */
package C

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class N0_2(private val kind: Int, private val owner: Any, private val observer: Any) : DisposableEffectResult {
    override fun dispose() {
        (owner as LifecycleOwner).lifecycle.removeObserver(observer as LifecycleObserver)
    }
}
