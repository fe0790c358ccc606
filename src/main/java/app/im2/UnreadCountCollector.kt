package app.im2

import im.ImConversationStore
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationFetchOption

/** Each IM login fetches the conversation list, with each conversation's unread count. */
suspend fun collectUnreadCount() {
    ImLoginManager.isLoggedIn.collect { loggedIn ->
        if (loggedIn) ImConversationStore.conversations.fetchConversationList(ConversationFetchOption())
    }
}
