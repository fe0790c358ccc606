/*
 * Loads a stored chat session into the shared ChatViewModel. invoke reads sessionId from the given
 * JSON, fetches the session with it, and on success marks the chat as not new, hides advice and
 * replaces the message list. On failure it shows the error text instead. A blank id returns before
 * any request or state change.
 */
package app.chat

import app.api.ApiRequests2
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/**
 * 加载历史会话
 */
class LoadChatHistory(private val sessionJson: JsonObject, private val state: ChatViewModel) {

    suspend operator fun invoke() {
        val sessionId = JsonUtils.optString("", JsonUtils.opt(sessionJson, "sessionId"))
        if (sessionId.isBlank()) return
        val result = runCatching {
            ApiRequests2.fetchObject(mapOf("sessionId" to sessionId))
        }
        result.onSuccess { json ->
            state.sessionId.value = sessionId
            state.isNewChat.value = false
            state.showAdvice.value = false
            val messageList = mutableListOf<ChatMessage>()
            // messageList is preferred, and messages is read only when the first lookup yields
            // null.
            val arr = JsonUtils.opt(json, "messageList") ?: JsonUtils.opt(json, "messages")
            if (arr is JsonArray) {
                arr.forEach { item ->
                    if (item is JsonObject) {
                        // 尝试 senderType 字段（用户消息为 U，AI 为 A）
                        val senderType = JsonUtils.optString("", JsonUtils.opt(item, "senderType"))
                        // The role comes from senderType first, then a non-blank role, then
                        // messageType; for example, senderType "X" with no role or messageType
                        // gives "assistant".
                        val role = if (senderType == "U") "user"
                        else if (senderType == "A") "assistant"
                        else {
                            // 退而求其次，尝试 role / messageType 字段
                            val r = JsonUtils.optString("", JsonUtils.opt(item, "role"))
                            if (r.isBlank()) JsonUtils.optString("assistant", JsonUtils.opt(item, "messageType")) else r
                        }
                        // 将转义的 \\n 还原为实际换行
                        val content = JsonUtils.optString("", JsonUtils.opt(item, "content"))
                            .replace("\\n", "\n")
                        val reasoning = JsonUtils.optString("", JsonUtils.opt(item, "reasoning"))
                            .replace("\\n", "\n")
                        // Ids come from the view model's counter, so they keep rising across loads
                        // rather than restarting.
                        messageList.add(
                            ChatMessage(
                                id = ++state.nextMessageId,
                                role = role,
                                content = content,
                                reasoning = reasoning,
                            ),
                        )
                    }
                }
            }
            // This runs even when no array was found, so an empty list then clears the earlier
            // messages.
            state.messages.value = messageList
        }
        result.onFailure { e ->
            state.showError(e.message ?: "加载失败")
        }
    }
}
