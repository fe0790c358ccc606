/*
 * Suspends while collecting source.objectEvents, passing each emitted value to an
 * ActionFlowCollector built around the collector callback.
 */
package app.article

import app.adoption.ActionFlowCollector
import kotlinx.coroutines.CoroutineScope

class FlowCollectJob(
    val source: CommentViewModel,
    val collector: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.objectEvents.collect(ActionFlowCollector(7, collector))
    }
}
