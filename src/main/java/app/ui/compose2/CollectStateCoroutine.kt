package app.ui.compose2

import app.session.SessionManager
import kotlinx.coroutines.CoroutineScope

// 收集 SessionManager.sessionState，交给 viewModel 处理
class CollectStateCoroutine(
    private val viewModel: RecordsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until the flow ends or this coroutine is cancelled.
        SessionManager.sessionState.collect(SubmitWorkRecordContinuation(viewModel, 0))
    }
}
