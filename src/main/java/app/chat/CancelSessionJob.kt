/*
 * Cancels the active chat session once ApiRequests2.verifySession succeeds, then stops sendJob and
 * clears the session id, messages and loading flags; a failure only posts a reply.
 */
package app.chat

import app.api.ApiRequests2

/** 取消当前会话 */
suspend fun ChatViewModel.cancelSession() {
    if (sessionId.value.isBlank()) {
        appendAssistantReply("当前无进行中会话")
        return
    }

    runCatching {
        ApiRequests2.verifySession(sessionId.value)
    }.onSuccess {
        appendAssistantReply("取消成功")
        // 重置状态
        sendJob?.cancel()
        sessionId.value = ""
        messages.value = emptyList()
        isNewChat.value = true
        isLoading.value = false
    }.onFailure { e ->
        appendAssistantReply(e.message ?: "取消失败")
    }
}
