package io.trtc.tuikit.atomicxcore.api.message

/**
 * Title and abstract lines of a merged (forwarded together) message.
 */
data class MergedMessageInfo(
    var title: String = "",
    var abstractList: List<String> = emptyList()
)
