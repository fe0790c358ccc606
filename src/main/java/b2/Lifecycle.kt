/*
 * lifecycle-runtime-compose under the minified names app.util4.AppUtils uses: e_2.a LocalLifecycleOwner, c_2 the
 * producer of collectAsStateWithLifecycle (the flow's values written to the state while the lifecycle is at least
 * [minActiveState]).
 */
package b2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object e_2 {
    @JvmField val a = LocalLifecycleOwner
}

fun c_2(lifecycle: Lifecycle, minActiveState: Lifecycle.State, context: CoroutineContext, flow: Flow<*>, continuation: Any?):
    suspend (MutableState<Any?>) -> Unit = { state ->
    lifecycle.repeatOnLifecycle(minActiveState) {
        if (context == EmptyCoroutineContext) flow.collect { state.value = it }
        else withContext(context) { flow.collect { state.value = it } }
    }
}
