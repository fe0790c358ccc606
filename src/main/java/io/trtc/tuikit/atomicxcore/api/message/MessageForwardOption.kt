package io.trtc.tuikit.atomicxcore.api.message

/**
 * How to forward messages: one by one, or merged into one message described by mergedInfo.
 */
data class MessageForwardOption(
    var forwardType: MessageForwardType = MessageForwardType.SEPARATE,
    var mergedForwardInfo: MergedForwardInfo? = null
)

/**
 * The merged message a merged forward sends.
 */
data class MergedForwardInfo(
    var title: String = "",
    var abstractList: List<String> = emptyList(),
    var compatibleText: String = "",
    var needReadReceipt: Boolean = false,
    var supportExtension: Boolean = false,
    var offlinePushInfo: OfflinePushInfo? = null
)
