package app.comment

import app.ui.compose.ActionViewModel
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationListStore
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * ConversationLaunchAction's view model: [ensureConversation] fetches the IM conversation with a user into the
 * conversation list (its id is the user's id after "c2c_"); a failure goes to the page's messages.
 */
class ConversationViewModel : ActionViewModel() {
    private val store = ConversationListStore.create()

    suspend fun ensureConversation(userId: String) {
        val failure = suspendCancellableCoroutine<String?> { continuation ->
            store.fetchConversationInfo("c2c_$userId", object : CompletionHandler {
                override fun onSuccess() = continuation.resume(null)
                override fun onFailure(code: Int, desc: String) = continuation.resume(desc.ifBlank { "会话获取失败" })
            })
        }
        if (failure != null) emitString(failure)
    }
}
