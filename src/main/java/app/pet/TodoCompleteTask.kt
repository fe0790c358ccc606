/*
 * Posts a to-do's completion as a form, then shows the server message and logs a reminder_done
 * event with the to-do's kind. After that it refreshes the session and reloads the records, and a
 * thrown error is shown instead.
 */
package app.pet

import app.util.CommonUtils
import androidx.lifecycle.viewModelScope
import app.analytics.EventTracker
import app.api.RequestType
import util.JsonUtils
import app.session.SessionManager
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal suspend fun completeTodo(todoId: String, viewModel: RecordsViewModel) {
    val response = runCatching {
        RequestType.KIND_5.postForm(buildJsonObject {
            put("todoId", todoId)
        })
    }
    // Everything below runs only when the completion call returns without throwing.
    response.onSuccess { result ->
        result.msg?.takeUnless { it.isBlank() }?.let { viewModel.emitString(it) }

        // 埋点：完成提醒
        val todo = viewModel.mutableRecords.value.firstOrNull { json ->
            CommonUtils.isSettingEqual(json, "todoId", "", todoId)
        }
        // A to-do missing from mutableRecords, or one without kind, is logged with an empty
        // reminderType.
        val kindObj = todo?.let { JsonUtils.getElement(it, "kind") }
        val kindStr = kindObj?.let { JsonUtils.getString("", it) } ?: ""
        EventTracker.enqueue("reminder_done", mapOf("reminderType" to kindStr))

        SessionManager.refreshSession()

        // Launched, not awaited, so completeTodo returns before the records reload.
        viewModel.viewModelScope.launch { RecordsLoader(viewModel).load() }
    }
    response.exceptionOrNull()?.let {
        viewModel.emitString(it.message ?: "操作失败")
    }
}
