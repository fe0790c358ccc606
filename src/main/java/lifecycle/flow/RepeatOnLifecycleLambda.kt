/*
 * A produceState producer that collects a flow only while the lifecycle is at least minState,
 * through DispatchCollectLambda under repeatOnLifecycle.
 */
package lifecycle.flow

import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow

/**
 * 在 [Lifecycle] 至少处于 minState 时，通过 [repeatOnLifecycle] 重复收集 flow。
 */
internal class RepeatOnLifecycleLambda(
    private val lifecycle: Lifecycle,
    private val minState: Lifecycle.State,
    private val dispatcher: CoroutineContext,
    private val flow: Flow<Any?>,
) : suspend (ProduceStateScope<Any?>) -> Unit {
    override suspend fun invoke(item: ProduceStateScope<Any?>) {
        val dispatchBlock = DispatchCollectLambda(dispatcher, flow, item)
        // An INITIALIZED minState throws IllegalArgumentException before any lifecycle work
        // starts; the block built above is then never run.
        require(minState != Lifecycle.State.INITIALIZED) {
            "repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state."
        }
        // A lifecycle that is already DESTROYED makes this return at once, leaving the produced
        // value unchanged.
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            // repeatOnLifecycle starts the block each time the state reaches minState, cancels it
            // when the state drops below, and suspends until the lifecycle is destroyed.
            lifecycle.repeatOnLifecycle(minState, dispatchBlock)
        }
    }
}
