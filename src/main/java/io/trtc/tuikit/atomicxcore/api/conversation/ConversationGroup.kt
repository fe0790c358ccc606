package io.trtc.tuikit.atomicxcore.api.conversation

/**
 * A named group of conversations the user made.
 */
data class ConversationGroup(
    val groupId: String,
    val groupName: String,
    val conversationIds: List<String> = emptyList()
)
