package app.im2

import im.ImConversationStore

/** Each IM login fetches the total unread count. */
suspend fun collectUnreadTotal() {
    ImLoginManager.isLoggedIn.collect { loggedIn ->
        if (loggedIn) ImConversationStore.conversations.getConversationTotalUnreadCount()
    }
}
