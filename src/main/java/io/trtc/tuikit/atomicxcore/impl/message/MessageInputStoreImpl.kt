/*
 * Sends a MessageInfo into this store's conversation through the IM message manager. An existing
 * SDK message is reused; otherwise one is built from the message body. The send is announced with
 * onMessageSendBegin carrying a SENDING copy, then with progress, success or failure events keyed
 * by conversation and message ID, and the handler is answered last. The conversation ID's prefix
 * decides whether the message goes to a user or a group.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMSendCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageInputStore
import io.trtc.tuikit.atomicxcore.api.message.MessageStatus
import io.trtc.tuikit.atomicxcore.api.message.MessageType
import io.trtc.tuikit.atomicxcore.impl.common.EventRegistry
import io.trtc.tuikit.atomicxcore.impl.common.MessageConverter

/**
 * Sends messages into one conversation ("c2c_<userID>" or "group_<groupID>"). The message lists
 * hear of each send through the onMessageSend* events.
 */
class MessageInputStoreImpl(conversationID: String) : MessageInputStore(conversationID) {

    override fun sendMessage(message: MessageInfo, handler: CompletionHandler?) {
        // rawMessage takes priority. createMessage runs only when there is none, and it returns
        // null for an unsupported type, a missing body or a missing body field.
        val raw = message.rawMessage ?: createMessage(message)
        if (raw == null) {
            handler?.onFailure(6017, "Unsupported message type")
            return
        }
        // The read-receipt request is set on the SDK message itself before the send, even on a
        // reused message.
        raw.isNeedReadReceipt = message.needReadReceipt
        // Only the title and description carry over to the SDK push info. With no offlinePushInfo,
        // the push info is null.
        val pushInfo = message.offlinePushInfo?.let {
            V2TIMOfflinePushInfo().apply {
                title = it.title
                desc = it.description
            }
        }
        // The begin event's copy is converted from the SDK message, with its status forced to
        // SENDING and the app's push info put back on it.
        val sending = MessageConverter.convert(raw).copy(status = MessageStatus.SENDING, offlinePushInfo = message.offlinePushInfo)
        EventRegistry.emit("onMessageSendBegin", mapOf("conversationID" to conversationID, "message" to sending))
        // A well-formed ID sets exactly one of the two: "c2c_u1" gives userID "u1" and groupID
        // null, while "group_g1" gives groupID "g1" and userID null. An ID with neither prefix
        // gives both null.
        val userID = if (conversationID.startsWith("c2c_")) conversationID.removePrefix("c2c_") else null
        val groupID = if (conversationID.startsWith("group_")) conversationID.removePrefix("group_") else null
        // A fixed priority of 0 and false for online-only are passed with every send.
        V2TIMManager.getMessageManager().sendMessage(raw, userID, groupID, 0, false, pushInfo,
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {
                    // Each progress report is forwarded as an event keyed by raw.msgID; the
                    // handler does not see progress.
                    EventRegistry.emit(
                        "onMessageSendProgress",
                        mapOf("conversationID" to conversationID, "messageID" to raw.msgID, "progress" to progress)
                    )
                }

                override fun onSuccess(result: V2TIMMessage?) {
                    // Success and failure events are keyed by raw.msgID, the same SDK message the
                    // begin event was converted from.
                    EventRegistry.emit("onMessageSendSuccess", mapOf("conversationID" to conversationID, "messageID" to raw.msgID))
                    handler?.onSuccess()
                }

                override fun onError(code: Int, desc: String?) {
                    EventRegistry.emit("onMessageSendFailed", mapOf("conversationID" to conversationID, "messageID" to raw.msgID))
                    handler?.onFailure(code, desc ?: "")
                }
            })
    }

    /**
     * The IM message for a MessageInfo made in the app: text, image, video, voice, file, sticker
     * or custom data, from its body.
     */
    private fun createMessage(message: MessageInfo): V2TIMMessage? {
        // Without a body there is nothing to build, and the send fails as unsupported.
        val body = message.messageBody ?: return null
        val manager = V2TIMManager.getMessageManager()
        return when (message.messageType) {
            MessageType.TEXT -> body.text?.let { manager.createTextMessage(it) }
            MessageType.IMAGE -> body.originalImagePath?.let { manager.createImageMessage(it) }
            MessageType.VIDEO -> body.videoPath?.let {
                // The extension is the text after the last dot, or "mp4" when the path has no dot:
                // "/a/clip.mov" gives "mov", and "/a/clip" gives "mp4".
                manager.createVideoMessage(it, it.substringAfterLast('.', "mp4"), body.videoDuration, body.videoSnapshotPath)
            }
            MessageType.SOUND -> body.soundPath?.let { manager.createSoundMessage(it, body.soundDuration) }
            // Without a fileName, the name is the text after the last slash, so "/sd/doc.pdf"
            // gives "doc.pdf".
            MessageType.FILE -> body.filePath?.let { manager.createFileMessage(it, body.fileName ?: it.substringAfterLast('/')) }
            // A sticker is built even without a face name, in which case null is passed for the
            // data.
            MessageType.FACE -> manager.createFaceMessage(body.faceIndex, body.faceName?.toByteArray())
            // The custom string is sent as its UTF-8 bytes, with the body's description and null
            // as the third argument.
            MessageType.CUSTOM -> body.customData?.let { manager.createCustomMessage(it.toByteArray(), body.customDescription, null) }
            else -> null
        }
    }
}
