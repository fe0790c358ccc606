/*
 * Sends one chat turn over a server-sent-event stream. Params come from the user's text, the view
 * model's current sessionId and the file fields. The stream is collected on the IO dispatcher, and
 * each chunk is appended to the message identified by session.id. On failure it shows the error
 * and marks that message failed. It then clears isLoading only if viewModel.sendJob is still this
 * coroutine's job.
 */
package app.chat

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.currentCoroutineContext
import app.api.SseChatFlow

internal class SendMessageJob(
    private val viewModel: ChatViewModel,
    private val userContent: String,
    private val fileIds: String,
    private val fileCategories: String,
    private val session: ChatMessage,
) {
    suspend fun run() {
        try {
            val params = buildMap {
                put("userContent", userContent)
                put("sessionId", viewModel.sessionId.value)
                put("fileIds", fileIds)
                put("fileCategories", fileCategories)
            }
            // Each chunk is appended to the assistant placeholder as it arrives.
            withContext(Dispatchers.IO) {
                SseChatFlow(params).collectTo { ChatViewModel.appendStreamChunk(viewModel, session.id, it) }
            }
        } catch (t: Throwable) {
            // Rethrowing cancellation lets a cancelled send end without an error message or a
            // failed mark.
            if (t is CancellationException) throw t
            // An exception without a message falls back to a generic failure text.
            val msg = t.message ?: "对话失败"
            viewModel.showMessage(msg)
            viewModel.markSendFailed(session.id)
        }
        // Only the job that is still current clears the loading flag.
        if (viewModel.sendJob == currentCoroutineContext()[Job]) {
            viewModel.isLoading.value = false
        }
    }
}
