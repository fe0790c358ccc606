/*
 * Only a MessageList onUserLongPress event in a group chat has any effect; it places a mention,
 * built from the event's userID and message, into the editor.
 */
package io.trtc.tuikit.atomicx.messageinput.ui

import androidx.compose.runtime.MutableState
import io.trtc.tuikit.atomicx.messageinput.model.MentionInfo
import io.trtc.tuikit.atomicx.messagelist.utils.getSenderDisplayName
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import kotlinx.coroutines.flow.FlowCollector

// Inserts a mention of the user whose avatar was long-pressed in a group chat message list.
class EventHandlerCollector(
    private val isGroupChat: Boolean,
    private val editTextState: AndroidEditTextState,
    private val inputText: MutableState<String>,
    private val isProgrammaticInsert: MutableState<Boolean>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Casts without checking, so it relies on MapEventFlow having already dropped non-map
        // values.
        val event = value as Map<*, *>
        if (event.get("source") as? String == "MessageList" && event.get("event") as? String == "onUserLongPress") {
            if (isGroupChat) {
                inputText.value = editTextState.text
                (event.get("userID") as? String)?.let {
                    val messageInfo = event.get("message") as? MessageInfo
                    // A missing message still inserts; only the user's own message is skipped.
                    if (messageInfo == null || !messageInfo.isSelf) {
                        val senderDisplayName = messageInfo?.let {
                            getSenderDisplayName(
                                it
                            )
                        } ?: it
                        val mentionInfo = MentionInfo(it, senderDisplayName)
                        // The flag is true only while the insert runs, which marks this text
                        // change as not typed.
                        isProgrammaticInsert.value = true
                        editTextState.insertAtomicText(mentionInfo.mentionText, mentionInfo)
                        isProgrammaticInsert.value = false
                    }
                }
            }
        }
    }
}
