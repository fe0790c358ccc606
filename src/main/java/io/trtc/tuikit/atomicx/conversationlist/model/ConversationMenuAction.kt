package io.trtc.tuikit.atomicx.conversationlist.model

import io.trtc.tuikit.atomicxcore.api.conversation.ConversationInfo

/** A built-in entry of a conversation's menu: its title, whether it destroys data, and what it does. */
data class ConversationMenuAction(
    val titleResID: Int,
    val dangerous: Boolean = false,
    val action: (ConversationInfo) -> Unit,
)

/** An entry the app adds to every conversation's menu, after the built-in ones. */
data class ConversationCustomAction(
    val title: String,
    val action: (ConversationInfo) -> Unit,
)
