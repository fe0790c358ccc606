package app.conversation

import androidx.compose.runtime.MutableState
import settings.AppSettings

/**
 * A chat setting's switch (the chat settings slots of OrderScreenSlots): kind 1 pins the conversation, 2 mutes
 * it, 3 puts the other user on the blacklist. The value is shown and kept under the same keys the chat settings
 * page reads (chat_pin_, chat_noDisturb_, chat_blackList_ and the conversation's id).
 */
class ConversationToggleAction(
    private val conversationId: String,
    private val state: MutableState<Boolean>,
    private val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        val key = when (kind) {
            1 -> "chat_pin_"
            2 -> "chat_noDisturb_"
            else -> "chat_blackList_"
        }
        state.value = checked
        AppSettings.sp.edit().putBoolean(key + conversationId, checked).apply()
    }
}
