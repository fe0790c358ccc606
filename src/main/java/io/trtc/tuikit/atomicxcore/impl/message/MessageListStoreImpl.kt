/*
 * Keeps one conversation's message list as observable state and drives the IM SDK to fill and
 * change it. fetchMessageList clears the list and loads a first page: history pages by direction
 * and anchor, or the content of a merged message. It remembers the option so that
 * fetchMoreMessageList can page on from the oldest or newest loaded message. Every shown change
 * copies messageListFlow's list and assigns a new one, and messages are found by msgID. Delete,
 * reactions, receipts, downloads and forwarding check their input first, failing with 6017, and
 * then hand off to SDK calls whose callback objects often receive the store itself. The init block
 * registers the store with EventRegistry and the SDK message listener, and events leave through
 * messageEventSource.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMImageElem
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.message.MergedMessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageBody
import io.trtc.tuikit.atomicxcore.api.message.MessageEvent
import io.trtc.tuikit.atomicxcore.api.message.MessageFetchDirection
import io.trtc.tuikit.atomicxcore.api.message.MessageFetchOption
import io.trtc.tuikit.atomicxcore.api.message.MessageFilterType
import io.trtc.tuikit.atomicxcore.api.message.MessageForwardOption
import io.trtc.tuikit.atomicxcore.api.message.MessageForwardType
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageInputStore
import io.trtc.tuikit.atomicxcore.api.message.MessageListState
import io.trtc.tuikit.atomicxcore.api.message.MessageListStore
import io.trtc.tuikit.atomicxcore.api.message.MessageListType
import io.trtc.tuikit.atomicxcore.api.message.MessageMediaFileType
import io.trtc.tuikit.atomicxcore.api.message.MessageStatus
import io.trtc.tuikit.atomicxcore.api.message.MessageType
import io.trtc.tuikit.atomicxcore.impl.common.AdvancedMsgListenerAdapter
import io.trtc.tuikit.atomicxcore.impl.common.ApiError
import io.trtc.tuikit.atomicxcore.impl.common.EventRegistry
import io.trtc.tuikit.atomicxcore.impl.common.MessageConverter
import io.trtc.tuikit.atomicxcore.impl.common.NoOpCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.jvm.Volatile

/**
 * Each instance serves one conversationID and one list type, passes both to the base class and
 * returns them from the getters below. Building an instance has side effects: the init block
 * registers its listeners, so events start reaching it as soon as it is constructed.
 */
class MessageListStoreImpl(
    internal val conversationID: String,
    internal val messageListType: MessageListType
) : MessageListStore(conversationID, messageListType) {

    /**
     * The main scope carries event emission and the listener setup started in init; it uses a
     * plain Job.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * The IO scope runs forward sends and the two-sided history fetch. Its SupervisorJob keeps one
     * failed child from cancelling its siblings, so a failed forward send leaves the other
     * scheduled sends running.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Option of the last fetchMessageList call. fetchMoreMessageList copies it, changing only the
     * direction and the anchor, and refuses to run while it is null. Paging never reassigns it, so
     * the page count and filter stay those of the first fetch.
     */
    private var lastFetchOption: MessageFetchOption? = null

    /**
     * Loaded messages, oldest first: the two-sided fetch builds the list that way, and
     * fetchMoreMessageList relies on it by anchoring OLDER on the first entry and NEWER on the
     * last.
     */
    internal val messageListFlow = MutableStateFlow<List<MessageInfo>>(emptyList())
    /**
     * Whether more pages exist before or after the loaded ones. fetchMessageList resets both to
     * false, and fetchMoreMessageList fails at once while the matching flag is false.
     */
    internal val hasOlderMessages = MutableStateFlow(false)
    internal val hasNewerMessages = MutableStateFlow(false)
    /**
     * Built with no replay and no extra buffer. An event emitted while nobody collects is dropped,
     * and emit suspends until every collector has taken it, which is why emitMessageEvent launches
     * each emit instead of calling it inline.
     */
    internal val messageEventSource = MutableSharedFlow<MessageEvent>()
    private val messageEvents = messageEventSource.asSharedFlow()

    /**
     * Exposes the three flows read-only; it is built once and returned by every
     * getMessageListState call.
     */
    private val messageListState = MessageListState(
        messageList = messageListFlow.asStateFlow(),
        hasOlderMessages = hasOlderMessages.asStateFlow(),
        hasNewerMessages = hasNewerMessages.asStateFlow()
    )

    /**
     * Assigned once in init. The adapter handed to the SDK wraps this object.
     */
    @Volatile
    private var messageCallback: MessageCallback

    /**
     * Assigned once in init and registered with EventRegistry under every event name listed there.
     */
    @Volatile
    private var eventListener: MessageEventDispatcher

    /**
     * Suspends until SendMessageCallback resumes cont, so a forward send counts as finished only
     * once the SDK reports its outcome. Each call makes a new MessageInputStore for
     * targetConversationID. No cancellation hook is registered, so cancelling the caller only
     * stops the waiting and does not withdraw the send.
     */
    private suspend fun sendMessageAndAwait(
        info: MessageInfo,
        targetConversationID: String
    ) {
        suspendCancellableCoroutine<Unit> { cont ->
            MessageInputStore.create(targetConversationID)
                .sendMessage(info, SendMessageCallback(cont))
        }
    }

    /**
     * Every message is checked before the SDK is called, so one entry without rawMessage or msgID
     * fails the whole call with 6017 and nothing is deleted. msgIDs is built in step with the raw
     * messages and passed to DeleteMessagesCallback together with handler.
     */
    override fun deleteMessages(messageList: List<MessageInfo>, handler: CompletionHandler?) {
        if (messageList.isEmpty()) {
            handler?.onFailure(6017, "messageList cannot be empty")
            return
        }
        val v2TIMMessageList = mutableListOf<V2TIMMessage>()
        val msgIDs = mutableListOf<String>()
        for (messageInfo in messageList) {
            val v2Message = messageInfo.rawMessage
            if (v2Message == null) {
                handler?.onFailure(6017, "MessageInfo.rawMessage cannot be null")
                return
            }
            val msgID = messageInfo.msgID
            if (msgID.isNullOrEmpty()) {
                handler?.onFailure(6017, "MessageInfo.msgID cannot be null")
                return
            }
            v2TIMMessageList.add(v2Message)
            msgIDs.add(msgID)
        }
        V2TIMManager.getMessageManager()
            .deleteMessages(v2TIMMessageList, DeleteMessagesCallback(msgIDs, handler))
    }

    /**
     * A message without rawMessage fails with 6017. Otherwise the call goes to one routine per
     * resource type, and each routine resolves a local path before it decides whether a download
     * is needed.
     */
    override fun downloadMessageResource(
        message: MessageInfo,
        resourceType: MessageMediaFileType,
        handler: CompletionHandler?
    ) {
        val v2TIMMessage = message.rawMessage
        if (v2TIMMessage == null) {
            handler?.onFailure(6017, "Message not found for operation")
            return
        }

        when (resourceType) {
            MessageMediaFileType.ORIGINAL_IMAGE -> downloadOriginalImage(
                message,
                v2TIMMessage,
                handler
            )

            MessageMediaFileType.LARGE_IMAGE -> downloadLargeImage(
                message,
                v2TIMMessage,
                handler
            )

            MessageMediaFileType.THUMB_IMAGE -> downloadThumbImage(
                message,
                v2TIMMessage,
                handler
            )

            MessageMediaFileType.VIDEO_SNAPSHOT -> downloadVideoSnapshot(
                message,
                v2TIMMessage,
                handler
            )

            MessageMediaFileType.VIDEO -> downloadVideo(message, v2TIMMessage, handler)
            MessageMediaFileType.SOUND -> downloadSound(message, v2TIMMessage, handler)
            MessageMediaFileType.FILE -> downloadFile(message, v2TIMMessage, handler)
        }
    }

    /**
     * The image routines share one pattern. Find the image of the wanted type in the element's
     * list; a missing image element counts as an empty list and fails with 6017. Ask
     * resolveLocalPath for a local path. If it calls the trailing lambda, store that path in the
     * body and report success without downloading. Otherwise download to the path, with a callback
     * that receives the store, message, handler and path.
     */
    private fun downloadOriginalImage(
        message: MessageInfo,
        v2TIMMessage: V2TIMMessage,
        handler: CompletionHandler?
    ) {
        val imageList = v2TIMMessage.imageElem?.imageList ?: emptyList()
        val targetImage =
            imageList.find { it.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN } ?: run {
                handler?.onFailure(6017, "Image not found for operation")
                return
            }
        // The check below sees only a lambda call made before resolveLocalPath returns. The
        // returned path is used in either case.
        var isCanceled = false
        val imagePath = MessageConverter.resolveLocalPath(
            MessageType.IMAGE, message.messageBody?.originalImagePath,
            targetImage.uuid, targetImage.type.toString()
        ) {
            isCanceled = true
        }
        if (isCanceled) {
            updateMessageBody(message) { it.copy(originalImagePath = imagePath) }
            handler?.onSuccess()
            return
        }
        targetImage.downloadImage(imagePath, OriginalImageDownloadCallback(this, message, handler, imagePath))
    }

    /**
     * Same steps as downloadOriginalImage, but for the large image, with the result stored in
     * largeImagePath.
     */
    private fun downloadLargeImage(
        message: MessageInfo,
        v2TIMMessage: V2TIMMessage,
        handler: CompletionHandler?
    ) {
        val imageList = v2TIMMessage.imageElem?.imageList ?: emptyList()
        val targetImage =
            imageList.find { it.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE } ?: run {
                handler?.onFailure(6017, "Image not found for operation")
                return
            }
        var isCanceled = false
        val imagePath = MessageConverter.resolveLocalPath(
            MessageType.IMAGE, message.messageBody?.largeImagePath,
            targetImage.uuid, targetImage.type.toString()
        ) {
            isCanceled = true
        }
        if (isCanceled) {
            updateMessageBody(message) { it.copy(largeImagePath = imagePath) }
            handler?.onSuccess()
            return
        }
        targetImage.downloadImage(imagePath, LargeImageDownloadCallback(this, message, handler, imagePath))
    }

    /**
     * Same steps again for the thumbnail, with the result stored in thumbImagePath.
     */
    private fun downloadThumbImage(
        message: MessageInfo,
        v2TIMMessage: V2TIMMessage,
        handler: CompletionHandler?
    ) {
        val imageList = v2TIMMessage.imageElem?.imageList ?: emptyList()
        val targetImage =
            imageList.find { it.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB } ?: run {
                handler?.onFailure(6017, "Image not found for operation")
                return
            }
        var isCanceled = false
        val imagePath = MessageConverter.resolveLocalPath(
            MessageType.IMAGE, message.messageBody?.thumbImagePath,
            targetImage.uuid, targetImage.type.toString()
        ) {
            isCanceled = true
        }
        if (isCanceled) {
            updateMessageBody(message) { it.copy(thumbImagePath = imagePath) }
            handler?.onSuccess()
            return
        }
        targetImage.downloadImage(imagePath, ThumbImageDownloadCallback(this, message, handler, imagePath))
    }

    /**
     * A snapshot has no image list to search. The UUID comes from videoElem, and the download is
     * started only when the message has a video element.
     */
    private fun downloadVideoSnapshot(
        message: MessageInfo,
        v2TIMMessage: V2TIMMessage,
        handler: CompletionHandler?
    ) {
        var isCanceled = false
        val snapshotPath = MessageConverter.resolveLocalPath(
            MessageType.VIDEO, message.messageBody?.videoSnapshotPath,
            v2TIMMessage.videoElem?.snapshotUUID, null
        ) {
            isCanceled = true
        }
        if (isCanceled) {
            updateMessageBody(message) { it.copy(videoSnapshotPath = snapshotPath) }
            handler?.onSuccess()
            return
        }
        v2TIMMessage.videoElem
            ?.downloadSnapshot(snapshotPath, VideoSnapshotDownloadCallback(this, message, handler, snapshotPath))
    }

    /**
     * Same shortcut as the image routines. The path is resolved from the existing videoPath and
     * videoElem's videoUUID, and the result goes into videoPath.
     */
    private fun downloadVideo(
        message: MessageInfo,
        v2TIMMessage: V2TIMMessage,
        handler: CompletionHandler?
    ) {
        var isCanceled = false
        val videoPath = MessageConverter.resolveLocalPath(
            MessageType.VIDEO, message.messageBody?.videoPath,
            v2TIMMessage.videoElem?.videoUUID, ""
        ) {
            isCanceled = true
        }
        if (isCanceled) {
            updateMessageBody(message) { it.copy(videoPath = videoPath) }
            handler?.onSuccess()
            return
        }
        v2TIMMessage.videoElem?.downloadVideo(videoPath, VideoDownloadCallback(this, message, handler, videoPath))
    }

    /**
     * The path is resolved from soundPath and soundElem's uuid. The download runs only when the
     * message has a sound element.
     */
    private fun downloadSound(
        message: MessageInfo,
        v2TIMMessage: V2TIMMessage,
        handler: CompletionHandler?
    ) {
        var isCanceled = false
        val soundPath = MessageConverter.resolveLocalPath(
            MessageType.SOUND, message.messageBody?.soundPath,
            v2TIMMessage.soundElem?.uuid, "amr"
        ) {
            isCanceled = true
        }
        if (isCanceled) {
            updateMessageBody(message) { it.copy(soundPath = soundPath) }
            handler?.onSuccess()
            return
        }
        v2TIMMessage.soundElem?.downloadSound(soundPath, SoundDownloadCallback(this, message, handler, soundPath))
    }

    /**
     * The file element's fileName is passed along with its uuid when the path is resolved. The
     * result is stored in filePath.
     */
    private fun downloadFile(
        message: MessageInfo,
        v2TIMMessage: V2TIMMessage,
        handler: CompletionHandler?
    ) {
        var isCanceled = false
        val filePath = MessageConverter.resolveLocalPath(
            MessageType.FILE, message.messageBody?.filePath, v2TIMMessage.fileElem?.uuid,
            v2TIMMessage.fileElem?.fileName
        ) {
            isCanceled = true
        }
        if (isCanceled) {
            updateMessageBody(message) { it.copy(filePath = filePath) }
            handler?.onSuccess()
            return
        }
        v2TIMMessage.fileElem?.downloadFile(filePath, FileDownloadCallback(this, message, handler, filePath))
    }

    /**
     * Starts a fresh load. The list and both flags are cleared before any request, so observers
     * see an empty list until the first page arrives, and option is saved for later paging. The
     * history and merged paths report through CompletionCallbackWrapper around handler, while the
     * merged path's early validation failures go to handler directly.
     */
    override fun fetchMessageList(option: MessageFetchOption, handler: CompletionHandler?) {
        // Reports usage of the message list component
        val obj = JSONObject()
        val key = "UIComponentType"
        val value = 1001L
        obj.put(key, value)
        // Reported through the SDK's experimental API. NoOpCallback ignores the result, and the
        // fetch goes on whatever it is.
        V2TIMManager.getInstance()
            .callExperimentalAPI("reportTUIFeatureUsage", obj.toString(), NoOpCallback())
        lastFetchOption = option
        messageListFlow.value = emptyList()
        hasOlderMessages.value = false
        hasNewerMessages.value = false
        val historyHandler = CompletionCallbackWrapper(handler)
        when (messageListType) {
            MessageListType.HISTORY -> {
                val direction = option.direction
                // A single-direction request loads one page with isBothDireEvent false. Any other
                // direction takes the coroutine branch below.
                if (direction == MessageFetchDirection.OLDER || direction == MessageFetchDirection.NEWER) {
                    fetchHistoryMessages(option, false, historyHandler)
                } else {
                    ioScope.launch {
                        // Fetches one page and returns the failure code and description, or null on success
                        suspend fun fetchAndAwait(fetchOption: MessageFetchOption): Pair<Int, String>? =
                            suspendCancellableCoroutine { cont ->
                                fetchHistoryMessages(fetchOption, true, object : CompletionHandler {
                                    override fun onSuccess() {
                                        cont.resume(null)
                                    }

                                    override fun onFailure(code: Int, desc: String) {
                                        cont.resume(code to desc)
                                    }
                                })
                            }

                        // With an anchor, the older and newer pages are fetched at once; the anchor
                        // stands between them, and a failure of either is reported.
                        if (option.message != null) {
                            // The refs start empty and are handed to the two fetches, which run as
                            // sibling coroutines. Both refs are read after the awaits to build the
                            // merged list, so a fetch that brings nothing back still leaves a
                            // usable empty page.
                            val older = Ref.ObjectRef<List<MessageInfo>>().apply { element = emptyList() }
                            val newer = Ref.ObjectRef<List<MessageInfo>>().apply { element = emptyList() }
                            val olderFetch = async { GetHistoryMessagesSuspendLambda(this@MessageListStoreImpl, historyGetOption(option.copy(direction = MessageFetchDirection.OLDER)), older).invoke(this) }
                            val newerFetch = async { GetHistoryMessagesSuspendLambda(this@MessageListStoreImpl, historyGetOption(option.copy(direction = MessageFetchDirection.NEWER)), newer).invoke(this) }
                            // The older result is checked first. If it failed, its error is
                            // reported and the newer result is not awaited. An error that is not
                            // an ApiError is reported with code -1 and its message, or an empty
                            // string when it has none.
                            val failure = olderFetch.await().exceptionOrNull() ?: newerFetch.await().exceptionOrNull()
                            if (failure != null) {
                                historyHandler.onFailure((failure as? ApiError)?.code ?: -1, failure.message ?: "")
                            } else {
                                // The SDK answers the older page newest first.
                                val merged = ArrayList(older.element.reversed() + option.message!! + newer.element)
                                // The last step runs on the main dispatcher and receives both
                                // pages, the option, the merged list and the wrapped handler.
                                withContext(Dispatchers.Main) {
                                    FetchMessagesSuspendLambda(this@MessageListStoreImpl, older, option, newer, merged, historyHandler).invoke(this)
                                }
                            }
                        } else {
                            // With no anchor to place between two pages, a single older page is
                            // requested, using the wrapped handler and isBothDireEvent false.
                            fetchHistoryMessages(option.copy(direction = MessageFetchDirection.OLDER), false, historyHandler)
                        }
                    }
                }
            }

            // A merged list is the content of one merger message. The option's message must carry
            // a raw message of the merger element type that has a mergerElem; otherwise the call
            // fails with -1. MergerDownloadCallback receives the wrapped handler, the store and
            // the option.
            MessageListType.MERGED -> {
                val mergedMessage = option.message?.rawMessage
                if (mergedMessage == null || mergedMessage.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_MERGER) {
                    handler?.onFailure(-1, "Invalid merged message")
                    return
                }

                val downloader = mergedMessage.mergerElem
                if (downloader == null) {
                    handler?.onFailure(-1, "Invalid merged message")
                    return
                }
                downloader.downloadMergerMessage(
                    MergerDownloadCallback(
                        historyHandler,
                        this,
                        option
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * Uses the same all-or-nothing check as deleteMessages, then asks the SDK for the reactions of
     * every message in one call. maxUserCountPerReaction is passed through unchanged, and
     * MessageReactionsCallback receives handler and the store.
     */
    override fun fetchMessageReactions(
        messageList: List<MessageInfo>,
        maxUserCountPerReaction: Int,
        handler: CompletionHandler?
    ) {
        if (messageList.isEmpty()) {
            handler?.onFailure(6017, "messageList cannot be empty")
            return
        }

        val v2TIMMessageList = mutableListOf<V2TIMMessage>()
        for (messageInfo in messageList) {
            val v2Message = messageInfo.rawMessage
            if (v2Message == null) {
                handler?.onFailure(6017, "MessageInfo.rawMessage cannot be nil")
                return
            }
            v2TIMMessageList.add(v2Message)
        }

        V2TIMManager.getMessageManager().getMessageReactions(
            v2TIMMessageList,
            maxUserCountPerReaction,
            MessageReactionsCallback(handler, this)
        )
    }

    /**
     * Pages from the edge of what is loaded, reusing the last fetch option with the new direction.
     * Example: for the list [pending without rawMessage, m5, m6, m7], OLDER anchors on m5 and
     * NEWER on m7. Entries without a raw message are skipped because the SDK anchor is that raw
     * message. Any other direction keeps the previous anchor. The page is requested with
     * isBothDireEvent true.
     */
    override fun fetchMoreMessageList(direction: MessageFetchDirection, handler: CompletionHandler?) {
        val lastOption = lastFetchOption
        if (lastOption == null) {
            handler?.onFailure(6017, "Please call fetchMessagesInternal first")
            return
        }

        var newOption = lastOption.copy(direction = direction)

        when (direction) {
            MessageFetchDirection.OLDER -> {
                if (!hasOlderMessages.value) {
                    handler?.onFailure(6017, "No more older message")
                    return
                }
                val oldestMessage =
                    messageListFlow.value.firstOrNull { it.rawMessage != null }
                if (oldestMessage != null) {
                    newOption = newOption.copy(message = oldestMessage)
                } else {
                    handler?.onFailure(6017, "No more older message")
                    return
                }
            }

            MessageFetchDirection.NEWER -> {
                if (!hasNewerMessages.value) {
                    handler?.onFailure(6017, "No more newer message")
                    return
                }
                val latestMessage = messageListFlow.value.lastOrNull { it.rawMessage != null }
                if (latestMessage != null) {
                    newOption = newOption.copy(message = latestMessage)
                } else {
                    handler?.onFailure(6017, "No more newer message")
                    return
                }
            }

            else -> { }
        }

        fetchHistoryMessages(newOption, true, handler)
    }

    /**
     * Every message is checked before anything is built. Each needs a raw message, SEND_SUCCESS
     * status and a type other than SYSTEM or UNKNOWN, and then conversationID must be non-empty.
     * The first rule that fails ends the call with 6017.
     */
    override fun forwardMessages(
        messageList: List<MessageInfo>,
        forwardOption: MessageForwardOption,
        conversationID: String,
        handler: CompletionHandler?
    ) {
        if (messageList.isEmpty()) {
            handler?.onFailure(6017, "messageList cannot be empty")
            return
        }

        for (message in messageList) {
            if (message.rawMessage == null) {
                handler?.onFailure(6017, "MessageInfo.rawMessage cannot be null")
                return
            }

            if (message.status != MessageStatus.SEND_SUCCESS) {
                handler?.onFailure(6017, "Only successfully sent messages can be forwarded")
                return
            }

            if (message.messageType == MessageType.SYSTEM || message.messageType == MessageType.UNKNOWN) {
                handler?.onFailure(6017, "System messages and unknown messages cannot be forwarded")
                return
            }
        }

        if (conversationID.isEmpty()) {
            handler?.onFailure(6017, "conversationID cannot be empty")
            return
        }

        // Merged forwarding packs at most 300 messages into one merger message titled from
        // mergedForwardInfo. It is sent through a MessageInputStore for the target conversation,
        // and handler goes straight to that send, so the caller gets the send's own result.
        if (forwardOption.forwardType == MessageForwardType.MERGED) {
            if (messageList.size > 300) {
                handler?.onFailure(6017, "messageList count cannot exceed 300 when forwardType is MERGED")
                return
            }

            val mergedInfo = forwardOption.mergedForwardInfo
            if (mergedInfo == null || mergedInfo.title.isEmpty()) {
                handler?.onFailure(
                    6017,
                    "mergedForwardInfo and mergedForwardInfo.title cannot be empty when forwardType is MERGED"
                )
                return
            }

            val v2MessageList = messageList.mapNotNull { it.rawMessage }
            val mergerMessage = V2TIMManager.getMessageManager().createMergerMessage(
                v2MessageList,
                mergedInfo.title,
                mergedInfo.abstractList,
                mergedInfo.compatibleText
            )

            if (mergerMessage == null) {
                handler?.onFailure(6017, "Failed to create merger message")
                return
            }

            val mergedMessageInfo = MergedMessageInfo(
                title = mergedInfo.title,
                abstractList = mergedInfo.abstractList
            )

            val messageBody = MessageBody(
                mergedMessageInfo = mergedMessageInfo
            )

            // The body carries only the title and abstracts. The SDK merger message travels as
            // rawMessage, with the read-receipt, extension and push settings taken from
            // mergedForwardInfo.
            val mergedMessage = MessageInfo(
                messageType = MessageType.MERGED,
                messageBody = messageBody,
                needReadReceipt = mergedInfo.needReadReceipt,
                supportExtension = mergedInfo.supportExtension,
                offlinePushInfo = mergedInfo.offlinePushInfo,
                rawMessage = mergerMessage
            )

            val sendTask = MessageInputStore.create(conversationID)
            sendTask.sendMessage(mergedMessage, handler)
            return
        }

        // Plain forwarding first builds every forward message. If the SDK fails to build any one
        // of them, the call fails before a single send starts.
        val deferredResults = mutableListOf<Deferred<Unit>>()
        val forwardMessageInfos = mutableListOf<MessageInfo>()

        for (messageInfo in messageList) {
            val v2TIMMessage = messageInfo.rawMessage ?: continue
            val forwardMessage = V2TIMManager.getMessageManager()
                .createForwardMessage(v2TIMMessage)

            if (forwardMessage == null) {
                handler?.onFailure(6017, "Failed to create forward message")
                return
            }

            // Keeps the source message's type, body and flags, but swaps in the SDK's forward copy
            // as the raw message to send.
            val forwardMessageInfo = MessageInfo(
                messageType = messageInfo.messageType,
                messageBody = messageInfo.messageBody,
                needReadReceipt = messageInfo.needReadReceipt,
                supportExtension = messageInfo.supportExtension,
                offlinePushInfo = messageInfo.offlinePushInfo,
                rawMessage = forwardMessage
            )

            forwardMessageInfos.add(forwardMessageInfo)
        }

        // Each send starts 100 ms after the previous one
        for ((index, forwardMessageInfo) in forwardMessageInfos.withIndex()) {
            deferredResults.add(ioScope.async {
                delay(index * 100L)
                sendMessageAndAwait(forwardMessageInfo, conversationID)
            })
        }

        // awaitAll throws as soon as one send fails, and the handler gets -1 with that error's
        // message. The other sends are not cancelled because ioScope is supervised. In both
        // outcomes the handler is called on an IO thread.
        ioScope.launch {
            try {
                deferredResults.awaitAll()
                handler?.onSuccess()
            } catch (e: Exception) {
                handler?.onFailure(-1, e.message ?: "")
            }
        }
    }

    override fun getConversationID(): String = conversationID

    /**
     * Read-only view of messageEventSource, which every emitMessageEvent call feeds.
     */
    override fun getMessageEventFlow(): SharedFlow<MessageEvent> =
        messageEvents

    override fun getMessageListState(): MessageListState = messageListState

    override fun getMessageListType(): MessageListType = messageListType

    /**
     * Uses the same all-or-nothing rawMessage check as deleteMessages, then sends receipts for all
     * messages in one SDK call.
     */
    override fun sendMessageReadReceipts(
        messageList: List<MessageInfo>,
        handler: CompletionHandler?
    ) {
        if (messageList.isEmpty()) {
            handler?.onFailure(6017, "messageList cannot be empty")
            return
        }
        val v2TIMMessageList = mutableListOf<V2TIMMessage>()
        for (messageInfo in messageList) {
            val v2Message = messageInfo.rawMessage
            if (v2Message == null) {
                handler?.onFailure(6017, "MessageInfo.rawMessage cannot be null")
                return
            }
            v2TIMMessageList.add(v2Message)
        }
        V2TIMManager.getMessageManager()
            .sendMessageReadReceipts(v2TIMMessageList, ReadReceiptCallback(handler))
    }

    /**
     * Copies the list and replaces only the first entry whose msgID matches. A null or unknown
     * msgID changes nothing and publishes no new list.
     */
    internal fun updateMessageProgress(msgID: String?, progress: Int) {
        if (msgID == null) return
        val newMessages = messageListFlow.value.toMutableList()
        val index = newMessages.indexOfFirst { it.msgID == msgID }
        if (index != -1) {
            newMessages[index] = newMessages[index].copy(progress = progress)
            messageListFlow.value = newMessages
        }
    }

    /**
     * Acts only for HISTORY lists, and only when the event's conversationID equals this store's.
     * The cleared messages go out as one DeleteMessages event, which is skipped when the list was
     * already empty.
     */
    internal fun handleConversationCleared(params: Map<String, Any?>?) {
        if (messageListType != MessageListType.HISTORY || params == null) return
        val conID = params["conversationID"] as? String
        if (conID == conversationID) {
            val removedMessages = messageListFlow.value
            messageListFlow.value = emptyList()
            if (removedMessages.isNotEmpty()) {
                emitMessageEvent(MessageEvent.DeleteMessages(removedMessages))
            }
        }
    }

    /**
     * Single entry point for one SDK history page. HistoryMessageCallback receives the option, the
     * store, isBothDireEvent and handler. The flag is false for the single-direction and
     * anchorless first loads, and true for paging and the per-page helper inside the two-sided
     * fetch.
     */
    internal fun fetchHistoryMessages(
        option: MessageFetchOption,
        isBothDireEvent: Boolean,
        handler: CompletionHandler?
    ) {
        V2TIMManager.getMessageManager()
            .getHistoryMessageList(historyGetOption(option), HistoryMessageCallback(option, this, isBothDireEvent, handler))
    }

    /** The SDK's request for one page of [option]'s direction and filter in this conversation. */
    internal fun historyGetOption(option: MessageFetchOption): V2TIMMessageListGetOption {
        val getOption = V2TIMMessageListGetOption().apply {
            // The conversation kind comes from the ID prefix. "c2c_u1" gives userID "u1" and
            // groupID null, and "group_42" gives groupID "42". An ID with neither prefix leaves
            // both null.
            userID = if (conversationID.startsWith("c2c_")) conversationID.removePrefix("c2c_") else null
            groupID = if (conversationID.startsWith("group_")) conversationID.removePrefix("group_") else null
            // The anchor is the SDK message behind option.message; with no anchor, lastMsg is
            // null.
            lastMsg = option.message?.rawMessage
            count = option.pageCount
        }
        // The Image and Video filters map to their element types, and any other filter value adds
        // nothing. A filter with neither leaves the list empty, which counts as unfiltered below.
        val filterTypes = mutableListOf<Int>()
        if (option.filterType.contains(MessageFilterType.Image)) {
            filterTypes.add(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE)
        }
        if (option.filterType.contains(MessageFilterType.Video)) {
            filterTypes.add(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO)
        }
        getOption.messageTypeList = filterTypes
        val fetchDirection = option.direction
        // Filtered queries read local messages, unfiltered ones read the cloud
        getOption.getType = when (fetchDirection) {
            MessageFetchDirection.NEWER -> if (filterTypes.isNotEmpty()) {
                V2TIMMessageListGetOption.V2TIM_GET_LOCAL_NEWER_MSG_LIST
            } else {
                V2TIMMessageListGetOption.V2TIM_GET_CLOUD_NEWER_MSG_LIST
            }

            else -> if (filterTypes.isNotEmpty()) {
                V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG_LIST
            } else {
                V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG_LIST
            }
        }
        return getOption
    }

    /**
     * Applies transform to the matching message's body and sets its progress to 100. A message
     * without a msgID, or one not in the list, changes nothing. A matching message with a null
     * body keeps the null body but still gets progress 100.
     */
    internal fun updateMessageBody(
        messageInfo: MessageInfo,
        transform: (MessageBody) -> MessageBody
    ) {
        val msgID = messageInfo.msgID ?: return
        val updatedMessages = messageListFlow.value.toMutableList()
        val index = updatedMessages.indexOfFirst { it.msgID == msgID }
        if (index != -1) {
            val existing = updatedMessages[index]
            updatedMessages[index] = existing.copy(
                messageBody = existing.messageBody?.let(transform),
                progress = 100
            )
            messageListFlow.value = updatedMessages
        }
    }

    internal fun emitMessageEvent(event: MessageEvent) {
        // Launching the emit lets callers on any thread return at once, even when a collector is
        // slow. Collectors receive events emitted from the main dispatcher.
        mainScope.launch {
            messageEventSource.emit(event)
        }
    }

    /**
     * Runs after the property initializers above it, so the flows and scopes already exist when
     * listeners are attached. Both listener objects are created first. Then eventListener is
     * registered under each event name, and the adapter around messageCallback is added to the
     * SDK's advanced message listeners.
     */
    init {
        messageCallback = MessageCallback(this)
        val listener = AdvancedMsgListenerAdapter(messageCallback)
        eventListener = MessageEventDispatcher(this)
        EventRegistry.listeners.apply {
            EventRegistry.register("onMessageSendBegin", eventListener)
            EventRegistry.register("onMessageSendProgress", eventListener)
            EventRegistry.register("onMessageSendSuccess", eventListener)
            EventRegistry.register("onMessageSendFailed", eventListener)
            EventRegistry.register("onMessageDeleted", eventListener)
            EventRegistry.register("onMessageRecalled", eventListener)
            EventRegistry.register("onChatHistoryMessageCleared", eventListener)
            EventRegistry.register("onMessagePinned", eventListener)
            EventRegistry.register("onMessageTranslated", eventListener)
            EventRegistry.register("onVoiceConvertedToText", eventListener)
            EventRegistry.register(
                "onConversationHistoryMessageCleared",
                eventListener
            )
        }
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener)

        // The remaining setup is posted to the main dispatcher, so ListenerSetupCoroutine runs on
        // the main thread apart from this constructor call.
        mainScope.launch {
            ListenerSetupCoroutine(this@MessageListStoreImpl)
        }
    }

    companion object {
        private const val NONE = 0
    }
}
