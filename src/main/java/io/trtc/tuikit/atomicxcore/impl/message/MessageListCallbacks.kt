/*
 * Holds the SDK callbacks and listeners that a message list store hands to the IM SDK. Each one
 * turns an SDK answer into a change to the store's messageListFlow, an event, a resumed coroutine
 * or a CompletionHandler reply. The download callbacks share one base class, and the subclasses
 * differ only in which body path they set. A merged-message fetch replaces the whole list, and the
 * live listener appends, marks recalled and marks read. ListenerSetupCoroutine follows the login
 * status so that a logout empties the list.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.login.LoginStatus
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.api.message.MessageBody
import io.trtc.tuikit.atomicxcore.api.message.MessageEvent
import io.trtc.tuikit.atomicxcore.api.message.MessageFetchDirection
import io.trtc.tuikit.atomicxcore.api.message.MessageFetchOption
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageListType
import io.trtc.tuikit.atomicxcore.api.message.MessageStatus
import io.trtc.tuikit.atomicxcore.impl.common.ApiError
import io.trtc.tuikit.atomicxcore.impl.common.EventRegistry
import io.trtc.tuikit.atomicxcore.impl.common.MessageConverter
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.update
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Tells every message list that the messages are deleted (through the onMessageDeleted event),
 * then answers the handler.
 */
internal class DeleteMessagesCallback(
    private val msgIDs: List<String>,
    private val handler: CompletionHandler?
) : V2TIMCallback {
    /**
     * The event is emitted only on success and before the handler is answered, so lists drop the
     * IDs first.
     */
    override fun onSuccess() {
        EventRegistry.emit("onMessageDeleted", mapOf("messageIDList" to msgIDs))
        handler?.onSuccess()
    }

    override fun onError(code: Int, desc: String?) {
        handler?.onFailure(code, desc ?: "")
    }
}

/**
 * Answers a read-receipt send.
 */
internal class ReadReceiptCallback(private val handler: CompletionHandler?) : V2TIMCallback {
    /**
     * Nothing changes in any list here; the read state itself arrives through MessageCallback's
     * receipt handling.
     */
    override fun onSuccess() {
        handler?.onSuccess()
    }

    override fun onError(code: Int, desc: String?) {
        handler?.onFailure(code, desc ?: "")
    }
}

/**
 * Resumes a forwarding send when it is answered; a failure resumes with its ApiError.
 */
internal class SendMessageCallback(private val continuation: CancellableContinuation<Unit>) : CompletionHandler {
    override fun onSuccess() {
        continuation.resume(Unit)
    }

    /**
     * The code and description are wrapped in an ApiError, so the suspended sender sees the
     * failure as a thrown exception.
     */
    override fun onFailure(code: Int, desc: String) {
        continuation.resumeWithException(ApiError(code, desc))
    }
}

/**
 * A download of one of a message's files: progress goes to the message, and on success the body
 * takes the file's local path.
 */
internal open class MediaDownloadCallback(
    private val store: MessageListStoreImpl,
    private val message: MessageInfo,
    private val handler: CompletionHandler?,
    private val transform: (MessageBody) -> MessageBody
) : V2TIMDownloadCallback {
    /**
     * A null report, or a total of 0 or less, is skipped so the division never divides by zero.
     * Example: 300 of 1200 bytes gives 300 * 100 / 1200 = 25. Multiplying first keeps the integer
     * result from dropping to 0.
     */
    override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo?) {
        val info = progressInfo ?: return
        if (info.totalSize > 0) store.updateMessageProgress(message.msgID, (info.currentSize * 100 / info.totalSize).toInt())
    }

    /**
     * updateMessageBody receives transform, which takes a body and returns it with one local path
     * set.
     */
    override fun onSuccess() {
        store.updateMessageBody(message, transform)
        handler?.onSuccess()
    }

    override fun onError(code: Int, desc: String?) {
        handler?.onFailure(code, desc ?: "")
    }
}

/**
 * Each subclass only fixes which body field gets the download's path; the path is captured when
 * the callback is built.
 */
internal class OriginalImageDownloadCallback(store: MessageListStoreImpl, message: MessageInfo, handler: CompletionHandler?, path: String) :
    MediaDownloadCallback(store, message, handler, { it.copy(originalImagePath = path) })

internal class LargeImageDownloadCallback(store: MessageListStoreImpl, message: MessageInfo, handler: CompletionHandler?, path: String) :
    MediaDownloadCallback(store, message, handler, { it.copy(largeImagePath = path) })

internal class ThumbImageDownloadCallback(store: MessageListStoreImpl, message: MessageInfo, handler: CompletionHandler?, path: String) :
    MediaDownloadCallback(store, message, handler, { it.copy(thumbImagePath = path) })

internal class VideoSnapshotDownloadCallback(store: MessageListStoreImpl, message: MessageInfo, handler: CompletionHandler?, path: String) :
    MediaDownloadCallback(store, message, handler, { it.copy(videoSnapshotPath = path) })

internal class VideoDownloadCallback(store: MessageListStoreImpl, message: MessageInfo, handler: CompletionHandler?, path: String) :
    MediaDownloadCallback(store, message, handler, { it.copy(videoPath = path) })

internal class SoundDownloadCallback(store: MessageListStoreImpl, message: MessageInfo, handler: CompletionHandler?, path: String) :
    MediaDownloadCallback(store, message, handler, { it.copy(soundPath = path) })

internal class FileDownloadCallback(store: MessageListStoreImpl, message: MessageInfo, handler: CompletionHandler?, path: String) :
    MediaDownloadCallback(store, message, handler, { it.copy(filePath = path) })

/**
 * Fills a merged-message list with the messages the merged message holds.
 */
internal class MergerDownloadCallback(
    private val handler: CompletionHandler?,
    private val store: MessageListStoreImpl,
    private val option: MessageFetchOption
) : V2TIMValueCallback<List<V2TIMMessage>> {
    // The converted messages replace the list wholesale, in the SDK's order, and the event carries
    // the caller's fetch direction.
    override fun onSuccess(messages: List<V2TIMMessage>?) {
        val list = messages.orEmpty().map { MessageConverter.convert(it) }
        store.messageListFlow.value = list
        store.emitMessageEvent(MessageEvent.FetchMessages(list, option.direction))
        handler?.onSuccess()
    }

    override fun onError(code: Int, desc: String?) {
        handler?.onFailure(code, desc ?: "")
    }
}

/**
 * The SDK's message events for one history list: a message that arrives in its conversation is
 * appended, a recalled one is marked, read receipts mark messages read.
 */
internal class MessageCallback(private val store: MessageListStoreImpl) : V2TIMAdvancedMsgListener() {
    override fun onRecvNewMessage(msg: V2TIMMessage?) {
        val message = msg ?: return
        // Only HISTORY lists take new messages.
        if (store.messageListType != MessageListType.HISTORY) return
        // The ID is rebuilt with the same prefixes the stores use: a groupID gives "group_<id>",
        // otherwise the message gives "c2c_<userID>".
        val conversationID = if (message.groupID != null) "group_${message.groupID}" else "c2c_${message.userID}"
        if (conversationID != store.conversationID) return
        val info = MessageConverter.convert(message)
        // Any entry with the same ID is removed first, so a message delivered twice appears once,
        // at the end.
        store.messageListFlow.update { list -> list.filter { it.msgID != info.msgID } + info }
        store.emitMessageEvent(MessageEvent.FetchMessages(listOf(info), MessageFetchDirection.NEWER))
    }

    override fun onRecvMessageRevoked(msgID: String?) {
        // This runs for any list type and conversation; an ID that is not in the list changes
        // nothing.
        store.messageListFlow.update { list ->
            list.map { if (it.msgID == msgID) it.copy(status = MessageStatus.RECALLED) else it }
        }
    }

    override fun onRecvC2CReadReceipt(receiptList: MutableList<V2TIMMessageReceipt>?) {
        val receipts = receiptList ?: return
        // Acts only if at least one receipt is from this conversation's C2C peer and says the peer
        // has read.
        if (receipts.none { "c2c_${it.userID}" == store.conversationID && it.isPeerRead }) return
        // Every one of the user's own messages is marked read, not only those the receipt names. A
        // message without a receipt object stays as it is.
        store.messageListFlow.update { list ->
            list.map { if (it.isSelf) it.copy(receipt = it.receipt?.copy(isPeerRead = true)) else it }
        }
    }
}

/**
 * Runs on the store's main scope after it is built: when the user logs out, the list of the
 * previous user's messages is emptied.
 */
internal suspend fun ListenerSetupCoroutine(store: MessageListStoreImpl) {
    // Starts at null, so the first collected value, even UNLOGIN, never clears the list.
    var previous: LoginStatus? = null
    // Collecting a StateFlow never completes, so this runs until the calling scope is cancelled.
    LoginStore.shared.loginState.loginStatus.collect { status ->
        if (previous == LoginStatus.LOGINED && status == LoginStatus.UNLOGIN) store.messageListFlow.value = emptyList()
        previous = status
    }
}
