package app.adoption

import kotlinx.coroutines.CoroutineScope
import app.ui.compose.ActionViewModel

/**
 * 收集视图模型的事件流，并交给回调处理。
 */
internal class TopicFlowCollector(
    private val viewModel: ActionViewModel,
    private val onCollected: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends until objectEvents completes or the calling coroutine is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.objectEvents.collect(ActionFlowCollector(2, onCollected))
    }
}
