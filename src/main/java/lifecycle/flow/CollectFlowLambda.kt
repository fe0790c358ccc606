/*
 * The collecting step that DispatchCollectLambda starts under withContext: it writes each value
 * the flow emits into the produceState scope.
 */
package lifecycle.flow

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * 收集 flow，并把每个值写入 produceState 的 scope；由 withContext 在指定上下文中启动。
 */
internal class CollectFlowLambda(
    private val flow: Flow<Any?>,
    private val scope: ProduceStateScope<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(item: CoroutineScope) {
        // Each emission overwrites the scope's value, so only the latest one remains; the
        // CoroutineScope argument is not used.
        flow.collect { scope.value = it }
    }
}
