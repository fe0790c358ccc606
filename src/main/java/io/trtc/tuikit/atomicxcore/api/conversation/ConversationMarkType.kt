package io.trtc.tuikit.atomicxcore.api.conversation

import com.tencent.imsdk.v2.V2TIMConversation

/**
 * Conversation mark types.
 *
 * Corresponds to SDK's V2TIMConversation mark constants.
 */
enum class ConversationMarkType(val value: Long) {
    STAR(V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_STAR),
    UNREAD(V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_UNREAD),
    FOLD(V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_FOLD),
    HIDE(V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_HIDE);

    companion object {
        /**
         * Parse SDK mark value list into enum list.
         */
        @JvmStatic
        fun parseList(sdkMarkList: List<Long>): List<ConversationMarkType> {
            // SDK values that match no entry are dropped rather than mapped to a default, so the
            // result may be shorter than the input. Duplicates are kept.
            return sdkMarkList.mapNotNull { sdkValue ->
                values().firstOrNull { it.value == sdkValue }
            }
        }
    }
}
