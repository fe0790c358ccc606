/*
 * A suspend block that collects a flow into produceState, either in the current coroutine or under
 * a given context.
 */
package lifecycle.flow

import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * 在给定的协程上下文中收集 flow；为 EmptyCoroutineContext 时直接收集。
 */
internal class DispatchCollectLambda(
    private val dispatcher: CoroutineContext,
    private val flow: Flow<Any?>,
    private val scope: ProduceStateScope<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(item: CoroutineScope) {
        // An empty context skips the withContext call and its block object, and collects right
        // here.
        if (dispatcher == EmptyCoroutineContext) {
            flow.collect { scope.value = it }
        } else {
            // withContext suspends until the collection inside it finishes or is cancelled, so
            // this call lasts as long as the flow.
            withContext(dispatcher, CollectFlowLambda(flow, scope))
        }
    }
}
