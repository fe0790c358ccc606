package io.trtc.tuikit.atomicx.messagelist.viewmodels

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider
import io.trtc.tuikit.atomicx.basecomponent.utils.getAppContext
import io.trtc.tuikit.atomicx.messagelist.utils.FileUtils
import io.trtc.tuikit.atomicxcore.api.message.MessageFetchOption
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageListStore
import io.trtc.tuikit.atomicxcore.api.message.MessageMediaFileType
import io.trtc.tuikit.atomicxcore.api.message.MessageType
import kotlinx.coroutines.launch
import java.io.File

/**
 * The messages inside one forwarded chat record ([mergedMessage], a MERGED message), loaded through
 * a MERGED [store]; a tap on one plays its sound, opens its file, or opens a record inside the record.
 */
class MergedMessageDetailViewModel(
    val store: MessageListStore,
    val mergedMessage: MessageInfo,
) : ViewModel() {
    /** The record's messages, oldest first, as the page's list reads them. */
    val messages: MutableState<List<MessageInfo>> = mutableStateOf(emptyList())
    private var mediaPlayer: MediaPlayer? = null

    /** Set when a tapped message is itself a chat record: the page opens it. */
    var onOpenMerged: (MessageInfo) -> Unit = {}

    init {
        viewModelScope.launch { store.getMessageListState().messageList.collect { messages.value = it } }
        store.fetchMessageList(MessageFetchOption(message = mergedMessage))
    }

    fun onMessageClick(message: MessageInfo) {
        val context = runCatching { getAppContext() }.getOrNull()
        val body = message.messageBody
        when (message.messageType) {
            MessageType.MERGED -> onOpenMerged(message)
            MessageType.SOUND -> playOrDownload(message, body?.soundPath, MessageMediaFileType.SOUND) { play(it) }
            MessageType.FILE -> playOrDownload(message, body?.filePath, MessageMediaFileType.FILE) { path ->
                if (context != null) FileUtils.openFile(context, path, File(path).name)
            }
            MessageType.VIDEO -> playOrDownload(message, body?.videoPath, MessageMediaFileType.VIDEO) { path ->
                if (context != null) FileUtils.openFile(context, path, File(path).name)
            }
            else -> Unit
        }
    }

    private fun playOrDownload(message: MessageInfo, path: String?, type: MessageMediaFileType, open: (String) -> Unit) {
        if (!path.isNullOrEmpty() && File(path).exists()) open(path) else store.downloadMessageResource(message, type)
    }

    private fun play(path: String) {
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

    /** Stops a sound still playing (the page closing). */
    fun stopAudio() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onCleared() = stopAudio()
}

class MergedMessageDetailViewModelFactory(
    private val store: MessageListStore,
    private val mergedMessage: MessageInfo,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MergedMessageDetailViewModel(store, mergedMessage) as T
}
