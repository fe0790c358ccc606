/*
 * Sends each rule's on/off state to the remind API one request at a time. The server message or
 * error is shown for each rule, and a failure does not stop the loop. Afterwards it closes the
 * screen's dialogs, reloads the rules and refreshes the session.
 */
package app.pet

import app.remote.ServiceLocator
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal suspend fun syncRules(rules: Map<String, Boolean>, viewModel: HomeViewModel) {
    for ((ruleId, enabled) in rules) {
        val response = runCatching {
            ApiClient.callApi { ServiceLocator.remindApi().updateRemindRule(buildJsonObject {
                put("ruleId", ruleId)
                // true goes as 1, false as 0.
                put("isOpen", if (enabled) 1 else 0)
            }) }
        }
        response.onSuccess { result ->
            val message = result.msg?.takeUnless { it.isBlank() }
            if (message != null) {
                viewModel.emitString(message)
            }
        }
        response.exceptionOrNull()?.let {
            viewModel.emitString(it.message ?: "操作失败")
        }
    }
    viewModel.emitAction(null)
    viewModel.refresh()
    SessionManager.refresh()
}
