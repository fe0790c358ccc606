package io.trtc.tuikit.atomicx.messagelist.viewmodels

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.media.MediaPlayer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.Toast
import io.trtc.tuikit.atomicx.imageviewer.ImageElement
import io.trtc.tuikit.atomicx.messagelist.utils.FileUtils
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.api.message.MessageActionStore
import io.trtc.tuikit.atomicxcore.api.message.MessageFetchDirection
import io.trtc.tuikit.atomicxcore.api.message.MessageFetchOption
import io.trtc.tuikit.atomicxcore.api.message.MessageForwardOption
import io.trtc.tuikit.atomicxcore.api.message.MessageForwardType
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageListStore
import io.trtc.tuikit.atomicxcore.api.message.MessageMediaFileType
import io.trtc.tuikit.atomicxcore.api.message.MessageStatus
import io.trtc.tuikit.atomicxcore.api.message.MessageType
import io.trtc.tuikit.atomicxcore.api.message.OfflinePushInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.io.File

/** One entry of a message's long-press menu. */
data class MessageUIAction(
    val name: String,
    val icon: Int,
    val dangerousAction: Boolean = false,
    val action: (MessageInfo) -> Unit,
)

/** Whether older or newer messages are being fetched, for the list's spinners. */
data class MessageLoadingState(val isLoadingOlder: Boolean = false, val isLoadingNewer: Boolean = false)

/**
 * The messages of one conversation, newest first, and everything the list does with them:
 * paging, read receipts, the long-press menu, multi-select, forwarding, reactions and media.
 */
class MessageListViewModel(
    val messageListStore: MessageListStore,
    private val locateMessage: MessageInfo? = null,
) : ViewModel() {
    private val appContext: Context? get() = runCatching { io.trtc.tuikit.atomicx.basecomponent.utils.getAppContext() }.getOrNull()

    val messageList: StateFlow<List<MessageInfo>> = messageListStore.getMessageListState().messageList
        .distinctByMsgIdReversed()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    var loadingState by mutableStateOf(MessageLoadingState())
        private set

    private val _isMultiSelectMode = MutableStateFlow(false)
    val isMultiSelectMode: StateFlow<Boolean> = _isMultiSelectMode.asStateFlow()
    private val _selectedMessages = MutableStateFlow<List<MessageInfo>>(emptyList())
    val selectedMessages: StateFlow<List<MessageInfo>> = _selectedMessages.asStateFlow()

    private val _longPressActionMessage = MutableStateFlow<MessageInfo?>(null)
    val longPressActionMessage: StateFlow<MessageInfo?> = _longPressActionMessage.asStateFlow()
    private val _readReceiptMessage = MutableStateFlow<MessageInfo?>(null)
    val readReceiptMessage: StateFlow<MessageInfo?> = _readReceiptMessage.asStateFlow()
    private val _reactionDetailMessage = MutableStateFlow<MessageInfo?>(null)
    val reactionDetailMessage: StateFlow<MessageInfo?> = _reactionDetailMessage.asStateFlow()
    private val _showReactionEmojiPickerForMessage = MutableStateFlow<MessageInfo?>(null)
    val showReactionEmojiPickerForMessage: StateFlow<MessageInfo?> = _showReactionEmojiPickerForMessage.asStateFlow()
    private val _selectedReactionID = MutableStateFlow<String?>(null)
    val selectedReactionID: StateFlow<String?> = _selectedReactionID.asStateFlow()

    /** A message forwarded on its own from the long-press menu, until the forward ends. */
    private val _singleForwardMessage = MutableStateFlow<MessageInfo?>(null)
    val singleForwardMessage: StateFlow<MessageInfo?> = _singleForwardMessage.asStateFlow()
    private var forwardType: MessageForwardType = MessageForwardType.SEPARATE

    internal val _processingAuxiliaryTextMessageIds = MutableStateFlow<Set<String>>(emptySet())
    val processingAuxiliaryTextMessageIds: StateFlow<Set<String>> = _processingAuxiliaryTextMessageIds.asStateFlow()
    private val _hiddenAuxiliaryTextMessageIds = MutableStateFlow<Set<String>>(emptySet())
    val hiddenAuxiliaryTextMessageIds: StateFlow<Set<String>> = _hiddenAuxiliaryTextMessageIds.asStateFlow()
    private val _auxiliaryTextForwardContent = MutableStateFlow<String?>(null)
    val auxiliaryTextForwardContent: StateFlow<String?> = _auxiliaryTextForwardContent.asStateFlow()
    internal val _shouldScrollToBottomAfterTranslation = MutableStateFlow(false)
    private val _shouldScrollToBottomAfterAsr = MutableStateFlow(false)
    val shouldScrollToBottomAfterAsr: StateFlow<Boolean> = _shouldScrollToBottomAfterAsr.asStateFlow()

    private var mediaPlayer: MediaPlayer? = null

    init {
        messageListStore.fetchMessageList(
            MessageFetchOption(message = locateMessage, direction = if (locateMessage != null) MessageFetchDirection.BOTH else MessageFetchDirection.OLDER)
        )
    }

    fun getCurrentUserID(): String = LoginStore.shared.loginState.loginUserInfo.value?.userID ?: ""

    // Paging

    private fun fetchMore(direction: MessageFetchDirection) {
        val state = messageListStore.getMessageListState()
        val older = direction == MessageFetchDirection.OLDER
        if (older && (loadingState.isLoadingOlder || !state.hasOlderMessages.value)) return
        if (!older && (loadingState.isLoadingNewer || !state.hasNewerMessages.value)) return
        loadingState = if (older) loadingState.copy(isLoadingOlder = true) else loadingState.copy(isLoadingNewer = true)
        messageListStore.fetchMoreMessageList(direction, object : CompletionHandler {
            override fun onSuccess() = done()
            override fun onFailure(code: Int, desc: String) = done()
            private fun done() {
                loadingState = if (older) loadingState.copy(isLoadingOlder = false) else loadingState.copy(isLoadingNewer = false)
            }
        })
    }

    fun loadOlderMessages() = fetchMore(MessageFetchDirection.OLDER)
    fun loadMoreOlderMessage() = fetchMore(MessageFetchDirection.OLDER)
    fun loadMoreNewerMessage() = fetchMore(MessageFetchDirection.NEWER)

    fun sendReadReceipts(messages: List<MessageInfo>) {
        viewModelScope.launch { sendReadReceipts(messages, this@MessageListViewModel) }
    }

    // Long-press menu

    fun showLongPressActionDialog(message: MessageInfo) {
        _longPressActionMessage.value = message
    }

    fun clearLongPressActionDialog() {
        _longPressActionMessage.value = null
    }

    fun getActions(message: MessageInfo): List<MessageUIAction> {
        val context = appContext ?: return emptyList()
        val actions = mutableListOf<MessageUIAction>()
        val sent = message.status == MessageStatus.SEND_SUCCESS
        if (message.messageType == MessageType.TEXT) {
            actions += MessageUIAction(context.getString(R.string.message_list_menu_copy), R.drawable.message_list_menu_copy_icon) {
                copyText(context, it.messageBody?.text ?: "")
                Toast.success(context, context.getString(R.string.message_list_copied))
            }
        }
        if (sent) {
            actions += MessageUIAction(context.getString(R.string.message_list_menu_forward), R.drawable.message_list_menu_forward_icon) {
                _singleForwardMessage.value = it
            }
        }
        actions += MessageUIAction(context.getString(R.string.message_list_menu_multi_select), R.drawable.message_list_menu_multi_select_icon) {
            enterMultiSelectMode(it)
        }
        if (sent && message.needReadReceipt && message.isSelf) {
            actions += MessageUIAction(context.getString(R.string.message_list_menu_info), R.drawable.message_list_menu_info_icon) {
                _readReceiptMessage.value = it
            }
        }
        if (sent && message.isSelf) {
            actions += MessageUIAction(context.getString(R.string.message_list_menu_recall), R.drawable.message_list_menu_recall_icon) {
                MessageActionStore.create(it).recallMessage(null)
            }
        }
        actions += MessageUIAction(context.getString(R.string.message_list_menu_delete), R.drawable.message_list_menu_delete_icon, dangerousAction = true) {
            messageListStore.deleteMessages(listOf(it))
        }
        return actions
    }

    // Multi-select and forwarding

    fun enterMultiSelectMode(message: MessageInfo? = null) {
        _isMultiSelectMode.value = true
        _selectedMessages.value = listOfNotNull(message)
    }

    fun exitMultiSelectMode() {
        _isMultiSelectMode.value = false
        _selectedMessages.value = emptyList()
    }

    fun toggleMessageSelection(message: MessageInfo) {
        val selected = _selectedMessages.value
        _selectedMessages.value = if (selected.any { it.msgID == message.msgID }) {
            selected.filter { it.msgID != message.msgID }
        } else {
            selected + message
        }
    }

    fun deleteSelectedMessages() {
        val selected = _selectedMessages.value
        if (selected.isNotEmpty()) messageListStore.deleteMessages(selected)
    }

    fun setForwardType(type: MessageForwardType) {
        forwardType = type
    }

    fun clearSingleMessageForward() {
        _singleForwardMessage.value = null
    }

    /** Forwards [messages] to each conversation; [onComplete] runs once every forward has answered. */
    fun forwardMessages(messages: List<MessageInfo>, conversationIDList: List<String>, onComplete: () -> Unit) {
        if (messages.isEmpty() || conversationIDList.isEmpty()) {
            onComplete()
            return
        }
        var answered = 0
        val handler = object : CompletionHandler {
            override fun onSuccess() = answer()
            override fun onFailure(code: Int, desc: String) {
                appContext?.let { Toast.error(it, it.getString(R.string.message_list_forward_failed_tip)) }
                answer()
            }
            private fun answer() {
                if (++answered == conversationIDList.size) onComplete()
            }
        }
        val sorted = messages.sortedBy { it.timestamp }
        conversationIDList.forEach { conversationID ->
            messageListStore.forwardMessages(sorted, MessageForwardOption(forwardType), conversationID, handler)
        }
    }

    // Read receipts

    fun clearReadReceiptDialog() {
        _readReceiptMessage.value = null
    }

    // Reactions

    fun showReactionDetail(message: MessageInfo) {
        _reactionDetailMessage.value = message
        messageListStore.fetchMessageReactions(listOf(message), 20)
    }

    fun clearReactionDetail() {
        _reactionDetailMessage.value = null
        _selectedReactionID.value = null
    }

    fun fetchReactionUsers(reactionID: String) {
        _selectedReactionID.value = reactionID
        _reactionDetailMessage.value?.let { messageListStore.fetchMessageReactions(listOf(it), 100) }
    }

    fun showEmojiPicker(message: MessageInfo) {
        _showReactionEmojiPickerForMessage.value = message
    }

    fun clearEmojiPicker() {
        _showReactionEmojiPickerForMessage.value = null
    }

    /** The store does not push reaction changes, so the message's reactions are fetched again after each. */
    fun addMessageReaction(message: MessageInfo, reactionID: String) {
        MessageActionStore.create(message).addMessageReaction(reactionID, refetchReactions(message))
    }

    fun removeMessageReaction(message: MessageInfo, reactionID: String) {
        MessageActionStore.create(message).removeMessageReaction(reactionID, refetchReactions(message))
    }

    private fun refetchReactions(message: MessageInfo) = object : CompletionHandler {
        override fun onSuccess() = messageListStore.fetchMessageReactions(listOf(message), 20)
        override fun onFailure(code: Int, desc: String) = Unit
    }

    // Speech-to-text and translation bubbles

    fun getTranslatedDisplayText(message: MessageInfo): String =
        message.messageBody?.translatedText?.values?.joinToString("\n") ?: ""

    fun hideAsrText(message: MessageInfo) = hide(message)
    fun hideTranslation(message: MessageInfo) = hide(message)

    private fun hide(message: MessageInfo) {
        message.msgID?.let { _hiddenAuxiliaryTextMessageIds.value = _hiddenAuxiliaryTextMessageIds.value + it }
    }

    fun forwardAsrText(message: MessageInfo) {
        _auxiliaryTextForwardContent.value = message.messageBody?.asrText
    }

    fun forwardTranslatedText(message: MessageInfo) {
        _auxiliaryTextForwardContent.value = getTranslatedDisplayText(message)
    }

    fun clearAuxiliaryTextForward() {
        _auxiliaryTextForwardContent.value = null
    }

    fun copyAsrText(message: MessageInfo, context: Context) = copyText(context, message.messageBody?.asrText ?: "")
    fun copyTranslatedText(message: MessageInfo, context: Context) = copyText(context, getTranslatedDisplayText(message))

    private fun copyText(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("message", text))
    }

    fun sendAuxiliaryTextToConversations(text: String, conversationIDList: List<String>, onComplete: () -> Unit) {
        viewModelScope.launch {
            sendAuxiliaryTextToConversations(conversationIDList, this@MessageListViewModel, text, object : CompletionHandler {
                override fun onSuccess() = onComplete()
                override fun onFailure(code: Int, desc: String) = onComplete()
            })
        }
    }

    fun resetShouldScrollToBottomAfterAsr() {
        _shouldScrollToBottomAfterAsr.value = false
    }

    fun clearScrollToBottomAfterAsr() = resetShouldScrollToBottomAfterAsr()

    fun createOfflinePushInfoForConversation(conversationID: String, message: MessageInfo): OfflinePushInfo =
        OfflinePushInfo(title = message.sender?.nickname ?: message.sender?.userID, description = message.messageBody?.text)

    // Media

    fun downloadThumbImage(message: MessageInfo) = download(message, MessageMediaFileType.THUMB_IMAGE, message.messageBody?.thumbImagePath)
    fun downloadVideoSnapShot(message: MessageInfo) = download(message, MessageMediaFileType.VIDEO_SNAPSHOT, message.messageBody?.videoSnapshotPath)
    fun downloadSound(message: MessageInfo) = download(message, MessageMediaFileType.SOUND, message.messageBody?.soundPath)
    fun downloadFile(message: MessageInfo) = download(message, MessageMediaFileType.FILE, message.messageBody?.filePath)

    private fun download(message: MessageInfo, type: MessageMediaFileType, localPath: String?) {
        if (localPath.isNullOrEmpty() || !File(localPath).exists()) {
            messageListStore.downloadMessageResource(message, type)
        }
    }

    fun downloadOrShowVideo(context: Context, message: MessageInfo) {
        val path = message.messageBody?.videoPath
        if (!path.isNullOrEmpty() && File(path).exists()) {
            FileUtils.openFile(context, path, File(path).name)
        } else {
            messageListStore.downloadMessageResource(message, MessageMediaFileType.VIDEO)
        }
    }

    fun playAudioMessage(message: MessageInfo) {
        val path = message.messageBody?.soundPath
        if (path.isNullOrEmpty() || !File(path).exists()) {
            downloadSound(message)
            return
        }
        mediaPlayer?.release()
        val player = MediaPlayer()
        mediaPlayer = runCatching {
            player.apply {
                setDataSource(path)
                setOnCompletionListener { it.release(); if (mediaPlayer === it) mediaPlayer = null }
                prepare()
                start()
            }
        }.onFailure { player.release() }.getOrNull()
    }

    /** Opens the image viewer on every image of the list, starting at [message]. */
    fun showImage(context: Context, message: MessageInfo) {
        val images = messageList.value.filter { it.messageType == MessageType.IMAGE }.reversed().map { it.toImageElement() }
        val start = kotlin.jvm.internal.Ref.ObjectRef<ImageElement?>().apply { element = images.firstOrNull { it.id == message.msgID } }
        viewModelScope.launch {
            if (start.element == null) showImageEmpty() else showImageViewer(images, start)
        }
    }

    private fun MessageInfo.toImageElement(): ImageElement {
        val body = messageBody
        val path = listOf(body?.originalImagePath, body?.largeImagePath, body?.thumbImagePath).firstOrNull { !it.isNullOrEmpty() }
        return ImageElement(id = msgID ?: "", data = path ?: "")
    }

    override fun onCleared() {
        mediaPlayer?.release()
        mediaPlayer = null
    }
}

class MessageListViewModelFactory(
    private val messageListStore: MessageListStore,
    private val locateMessage: MessageInfo? = null,
) : ViewModelProvider.Factory {
    constructor(conversationID: String, locateMessage: MessageInfo? = null) : this(MessageListStore.create(conversationID), locateMessage)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MessageListViewModel(messageListStore, locateMessage) as T
}
