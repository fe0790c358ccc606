package app.adoption

import kotlinx.coroutines.CoroutineScope

/**
 * 收集视图模型的事件流，并交给回调处理。
 */
internal class TopicFlowCollector(
    private val viewModel: ActionViewModel,
    private val onCollected: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends until objectEventsFlow completes or the calling coroutine is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.objectEventsFlow.collect(ActionFlowCollector(2, onCollected))
    }
}
