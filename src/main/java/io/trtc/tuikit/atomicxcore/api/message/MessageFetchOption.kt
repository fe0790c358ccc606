package io.trtc.tuikit.atomicxcore.api.message

/**
 * How to fetch a page of messages: around which message, in which direction, how many, of which kinds.
 */
data class MessageFetchOption(
    var message: MessageInfo? = null,
    var direction: MessageFetchDirection = MessageFetchDirection.OLDER,
    var pageCount: Int = 20,
    var filterType: List<MessageFilterType> = emptyList()
)
