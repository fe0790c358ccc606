/*
 * Streams the user's text through SseChatFlow on the IO dispatcher and feeds each chunk to
 * appendStreamChunk. On failure it posts the error as a reply and marks the message failed.
 */
package app.chat

import app.api.SseChatFlow
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

// 发送消息并收集回复流
internal class SendMessageTask(
    private val viewModel: ChatViewModel,
    private val userContent: String,
    private val userMessage: ChatMessage
) {
    suspend fun run() {
        val params = buildMap {
            put("userContent", userContent)
            if (viewModel.sessionId.value.isNotBlank()) {
                put("sessionId", viewModel.sessionId.value)
            }
            put("fileIds", "")
        }
        val result = runCatching {
            withContext(Dispatchers.IO) {
                SseChatFlow(params).collectTo { ChatViewModel.appendStreamChunk(viewModel, userMessage.id, it) }
            }
        }
        result.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            viewModel.appendAssistantReply(throwable.message ?: "对话失败")
            viewModel.markSendFailed(userMessage.id)
        }
        // Only the job still stored as sendJob clears isLoading, so a send replaced by a newer one
        // leaves the newer request's loading state alone.
        if (viewModel.sendJob == coroutineContext[Job]) {
            viewModel.isLoading.value = false
        }
    }
}
