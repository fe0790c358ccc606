package app.pet

import androidx.lifecycle.viewModelScope
import app.analytics.EventTracker
import app.api.ApiService
import app.session.SessionManager
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

private suspend fun completeTodo(todoId: String, viewModel: RecordsViewModel) {
    val response = runCatching {
        ApiService.markTodoDone(buildJsonObject {
            put("todoId", todoId)
        })
    }
    // Everything below runs only when markTodoDone returns without throwing.
    response.onSuccess { result ->
        result.msg?.takeUnless { it.isBlank() }?.let { viewModel.emitString(it) }

        // 埋点：完成提醒
        val todo = viewModel.mutableRecords.value.firstOrNull { json ->
            json.isSettingEqual("todoId", "", todoId)
        }
        val kindObj = todo?.getElement("kind")
        val kindStr = kindObj?.let { getStringOr("", it) } ?: ""
        EventTracker.enqueue("reminder_done", mapOf("reminderType" to kindStr))

        SessionManager.refreshSession()

        // The reload is launched rather than awaited, so this function returns before the records
        // refresh.
        viewModel.viewModelScope.launch { RecordsLoader(viewModel) }
    }
    response.exceptionOrNull()?.let {
        viewModel.emitString(it.message ?: "操作失败")
    }
}
