/*
 * Suspends while session events are collected, sending each one to a collector built from the view
 * model and 0 rather than 1.
 */
package app.ui.compose2

import app.session.SessionManager
import kotlinx.coroutines.CoroutineScope

// 收集 SessionManager.sessionEvents，交给 viewModel 处理
internal class CollectStateCoroutine(
    private val viewModel: RecordsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SessionManager.sessionEvents.collect(RefreshFlowCollector(viewModel, 0))
    }
}
