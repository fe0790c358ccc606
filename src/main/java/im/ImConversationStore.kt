package im

import io.trtc.tuikit.atomicxcore.api.conversation.ConversationListStore
import kotlinx.coroutines.flow.MutableStateFlow

/** The conversation a notification asked to open, until the app has opened it. */
object ImConversationStore {
    val pendingConversationId = MutableStateFlow<String?>(null)

    // The IM conversations with their unread counts, fetched after each IM login.
    val conversations by lazy { ConversationListStore.create() }

    // The push click listener is registered once per process.
    var pushListenerAdded = false
}
