/*
 * Cancels any running send, clears the session id, messages and loading flag, then posts a notice
 * that a new session began.
 */
package app.chat

// 新建会话
internal class NewSessionTask(private val viewModel: ChatViewModel) {
    suspend fun run() {
        viewModel.sendJob?.cancel()
        viewModel.sessionId.value = ""
        viewModel.messages.value = emptyList()
        viewModel.isNewChat.value = true
        viewModel.isLoading.value = false
        viewModel.appendAssistantReply("已创建新会话")
    }
}
