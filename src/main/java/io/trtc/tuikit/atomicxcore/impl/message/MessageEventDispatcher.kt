/*
 * Applies named events from a common event listener to a message-list store by rewriting its
 * messageListFlow. Each branch reads typed fields from the event map and returns silently when the
 * data is not a map, or when a field is missing or has another type. Every branch except the
 * history-cleared one acts only when the store's list type is HISTORY. The send-progress, success,
 * failure and begin branches also require the event's conversationID to match the store's.
 * Deletions and send begins also emit a MessageEvent through the store, and voice-to-text and
 * translation results are also saved as JSON in the raw message's localCustomData.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import io.trtc.tuikit.atomicxcore.api.message.MessageBody
import io.trtc.tuikit.atomicxcore.api.message.MessageEvent
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageListType
import io.trtc.tuikit.atomicxcore.api.message.MessageStatus
import io.trtc.tuikit.atomicxcore.api.message.MessageType
import io.trtc.tuikit.atomicxcore.impl.common.CommonEventListener
import io.trtc.tuikit.atomicxcore.impl.common.MessageConverter
import kotlinx.coroutines.flow.update

import org.json.JSONObject

internal class MessageEventDispatcher(
    private val store: MessageListStoreImpl
) : CommonEventListener {

    override fun onEvent(name: String, data: Any) {
        // Null when data is not a Map; only the history-cleared branch passes that null on, and
        // every other branch returns on it.
        val map = data as? Map<*, *>

        when (name) {
            "onMessageRecalled" -> {
                if (store.messageListType != MessageListType.HISTORY) return
                map ?: return
                val msgID = map["messageID"] as? String ?: return

                store.messageListFlow.update { oldList ->
                    oldList.map { msg ->
                        if (msg.msgID == msgID && msg.status != MessageStatus.RECALLED) {
                            // A recalled entry becomes a SYSTEM message whose new body holds only
                            // a replyMessage list with one system message built from the raw
                            // message, or null when there is no raw message.
                            msg.copy(
                                status = MessageStatus.RECALLED,
                                messageType = MessageType.SYSTEM,
                                messageBody = MessageBody(
                                    replyMessage = msg.rawMessage?.let { listOf(MessageConverter.toSystemMessage(it, null, null)) }
                                )
                            )
                        } else {
                            msg
                        }
                    }
                }
            }

            "onMessageDeleted" -> {
                if (store.messageListType != MessageListType.HISTORY) return
                map ?: return
                val msgIDList = map["messageIDList"] as? List<*> ?: return
                if (msgIDList.isEmpty()) return

                // The list elements are untyped, so membership is decided by equality with each
                // msgID string.
                val deletedIDs = msgIDList.toSet()

                // The matches are taken before removal so that the emitted event can carry the
                // removed messages.
                val deletedMessages = store.messageListFlow.value.filter { it.msgID != null && it.msgID in deletedIDs }

                // Entries with a null msgID are never removed.
                store.messageListFlow.update { oldList ->
                    oldList.filter { it.msgID == null || it.msgID !in deletedIDs }
                }

                // The event fires only if at least one listed ID matched; for example, IDs
                // ["a","b"] against a list holding only "b" remove and report one message.
                if (deletedMessages.isNotEmpty()) {
                    store.emitMessageEvent(MessageEvent.DeleteMessages(deletedMessages))
                }
            }

            "onConversationHistoryMessageCleared",
            "onChatHistoryMessageCleared" -> {
                // The cast is unchecked, and the store gets null when data is not a map; this
                // branch does no list-type check.
                @Suppress("UNCHECKED_CAST")
                store.handleConversationCleared(map as? Map<String, Any?>)
            }

            "onMessagePinned" -> {
                if (store.messageListType != MessageListType.HISTORY) return
                map ?: return
                val msgID = map["messageID"] as? String ?: return
                // Both fields are required; a missing or non-Boolean isPinned leaves the list
                // unchanged.
                val isPinned = map["isPinned"] as? Boolean ?: return
                
                store.messageListFlow.update { oldList ->
                    oldList.map { msg ->
                        if (msg.msgID == msgID) msg.copy(isPinned = isPinned) else msg
                    }
                }
            }

            "onMessageSendProgress" -> {
                if (store.messageListType != MessageListType.HISTORY) return
                map ?: return
                val conversationID = map["conversationID"] as? String ?: return
                val msgID = map["messageID"] as? String ?: return
                // A progress value boxed as anything other than Int, such as a Long, makes the
                // branch return without updating.
                val progress = map["progress"] as? Int ?: return
                if (conversationID != store.conversationID) return
                
                store.messageListFlow.update { oldList ->
                    oldList.map { msg ->
                        if (msg.msgID == msgID) msg.copy(progress = progress) else msg
                    }
                }
            }

            "onMessageSendSuccess" -> {
                if (store.messageListType != MessageListType.HISTORY) return
                map ?: return
                val conversationID = map["conversationID"] as? String ?: return
                val msgID = map["messageID"] as? String ?: return
                if (conversationID != store.conversationID) return

                store.messageListFlow.update { oldList ->
                    oldList.map { msg ->
                        if (msg.msgID == msgID) {
                            // The entry is rebuilt from its raw message, but receipt, extensions
                            // and reactions are carried over from the old entry; without a raw
                            // message the old entry stays unchanged.
                            msg.rawMessage?.let { raw ->
                                MessageConverter.toMessageInfo(raw).copy(
                                    receipt = msg.receipt,
                                    extensionList = msg.extensionList,
                                    reactionList = msg.reactionList
                                )
                            } ?: msg
                        } else {
                            msg
                        }
                    }
                }
            }

            "onMessageSendFailed" -> {
                if (store.messageListType != MessageListType.HISTORY) return
                map ?: return
                val conversationID = map["conversationID"] as? String ?: return
                val msgID = map["messageID"] as? String ?: return
                if (conversationID != store.conversationID) return
                
                // Only the status changes, so the entry keeps its position and other fields.
                store.messageListFlow.update { oldList ->
                    oldList.map { msg ->
                        if (msg.msgID == msgID) msg.copy(status = MessageStatus.SEND_FAIL) else msg
                    }
                }
            }

            "onMessageSendBegin" -> {
                if (store.messageListType != MessageListType.HISTORY) return
                map ?: return
                val conversationID = map["conversationID"] as? String ?: return
                val messageInfo = map["message"] as? MessageInfo ?: return
                if (conversationID != store.conversationID) return
                // A non-INIT message is treated as a resend: any entry with the same msgID is
                // removed first, so the append below moves it to the end instead of duplicating
                // it.
                if (messageInfo.status != MessageStatus.INIT) {
                    store.messageListFlow.update { oldList ->
                        oldList.filter { it.msgID != messageInfo.msgID }
                    }
                }

                // This is a second, separate update, so observers may briefly see the list without
                // the message.
                store.messageListFlow.update { oldList -> oldList + messageInfo }
                store.emitMessageEvent(MessageEvent.SendMessage(messageInfo))
            }

            "onVoiceConvertedToText" -> {
                if (store.messageListType != MessageListType.HISTORY) return
                map ?: return
                val msgID = map["messageID"] as? String ?: return
                val language = map["language"] as? String ?: return
                val asrText = map["asrText"] as? String ?: return

                store.messageListFlow.update { oldList ->
                    oldList.map { msg ->
                        if (msg.msgID == msgID) {
                            val body = msg.messageBody
                            // When the message has no body, newBody is null and the entry keeps a
                            // null body.
                            val newBody = body?.copy(
                                voiceLanguage = language,
                                voiceToText = asrText,
                            )

                            // Keep the recognized text in the raw message's local data
                            if (asrText.isNotEmpty()) {
                                // MutableStateFlow.update may run its lambda more than once under
                                // contention, so this side effect can repeat; it writes the same
                                // key and value each time.
                                msg.rawMessage?.let {
                                    try {
                                        val customData = it.localCustomData
                                        // Null or unparsable local data starts from an empty JSON
                                        // object, which drops unparsable content; other keys in
                                        // valid JSON are kept.
                                        val customJson = if (customData == null) {
                                            JSONObject()
                                        } else {
                                            try {
                                                JSONObject(customData)
                                            } catch (_: Exception) {
                                                JSONObject()
                                            }
                                        }
                                        customJson.put("voice_to_text", asrText)
                                        // A failure in JSON building or in this setter is
                                        // swallowed by the outer catch, and the in-memory update
                                        // still happens.
                                        it.localCustomData = customJson.toString()
                                    } catch (_: Exception) { }
                                }
                            }

                            msg.copy(messageBody = newBody)
                        } else {
                            msg
                        }
                    }
                }
            }

            "onMessageTranslated" -> {
                if (store.messageListType != MessageListType.HISTORY) return
                map ?: return
                val msgID = map["messageID"] as? String ?: return
                val targetLanguage = map["targetLanguage"] as? String ?: return
                // The cast is unchecked, so the key and value types are not verified at runtime.
                val translatedTextMap = map["translatedTextMap"] as? Map<String, String> ?: return

                store.messageListFlow.update { oldList ->
                    oldList.map { msg ->
                        if (msg.msgID == msgID) {
                            val body = msg.messageBody
                            // New translations overwrite existing ones with the same key; for
                            // example, {"en":"hi"} merged with {"en":"hello","fr":"salut"} gives
                            // {"en":"hello","fr":"salut"}.
                            val existingMap = body?.translatedText?.toMutableMap() ?: mutableMapOf()
                            existingMap.putAll(translatedTextMap)
                            
                            val newBody = body?.copy(
                                textTranslationLanguage = targetLanguage,
                                translatedText = existingMap,
                            )

                            // Keep the translation in the raw message's local data
                            msg.rawMessage?.let { raw ->
                                try {
                                    val customData = raw.localCustomData
                                    val customJson = if (customData == null) {
                                        JSONObject()
                                    } else {
                                        try {
                                            JSONObject(customData)
                                        } catch (_: Exception) {
                                            JSONObject()
                                        }
                                    }
                                    
                                    // Unlike the in-memory body, the stored JSON holds only this
                                    // event's map; after the example above, an earlier key missing
                                    // from the event would not be kept here.
                                    val translationJson = JSONObject().apply {
                                        translatedTextMap.forEach { (language, text) ->
                                            put(language, text)
                                        }
                                    }
                                    customJson.put("text_translation", translationJson)
                                    customJson.put("text_translation_language", targetLanguage)
                                    raw.localCustomData = customJson.toString()
                                } catch (_: Exception) { }
                            }

                            // A null body stays null, so the translation is then kept only in
                            // localCustomData.
                            msg.copy(messageBody = newBody)
                        } else {
                            msg
                        }
                    }
                }
            }
        }
    }
}
