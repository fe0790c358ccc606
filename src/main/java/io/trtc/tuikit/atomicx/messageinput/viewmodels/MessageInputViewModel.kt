/*
 * Owns one conversation's sending and its draft. Each send builds a MessageInfo with the
 * read-receipt flag from AppBuilderConfig and passes it to the conversation's MessageInputStore.
 * Text with mentions also carries an @ message built by the IM SDK. Pickers for album, images,
 * videos and files send each item once its progress reaches 1.0; picked files are first copied
 * into the cache. Draft changes are written through to a ConversationListStore that is created on
 * first use.
 */
package io.trtc.tuikit.atomicx.messageinput.viewmodels

import android.app.Activity
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.albumpicker.AlbumPicker
import io.trtc.tuikit.atomicx.albumpicker.AlbumPickerConfig
import io.trtc.tuikit.atomicx.albumpicker.AlbumPickerModel
import io.trtc.tuikit.atomicx.albumpicker.PickMediaType
import io.trtc.tuikit.atomicx.albumpicker.PickMode
import io.trtc.tuikit.atomicx.albumpicker.interfaces.AlbumPickerListener
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.Toast
import io.trtc.tuikit.atomicx.basecomponent.config.AppBuilderConfig
import io.trtc.tuikit.atomicx.filepicker.FilePicker
import io.trtc.tuikit.atomicx.filepicker.FilePickerListener
import io.trtc.tuikit.atomicx.messageinput.model.MentionInfo
import io.trtc.tuikit.atomicx.videopicker.VideoPicker
import io.trtc.tuikit.atomicx.videopicker.VideoPickerListener
import io.trtc.tuikit.atomicx.videopicker.VideoPickerModel
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationListStore
import io.trtc.tuikit.atomicxcore.api.message.MessageBody
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageInputStore
import io.trtc.tuikit.atomicxcore.api.message.MessageType
import java.io.File

/** Sends what the input makes (text, pictures, videos, files) into one conversation, and keeps its draft. */
class MessageInputViewModel(
    val conversationID: String,
    private val messageInputStore: MessageInputStore = MessageInputStore.create(conversationID),
) : ViewModel() {
    /**
     * Created lazily, on the first draft change.
     */
    private val conversationListStore by lazy { ConversationListStore.create() }

    /** The unsent text, saved as the conversation's draft when the input goes away. */
    var draft: String? = null
        set(value) {
            // An unchanged value is not written again; null is stored as an empty draft.
            if (field == value) return
            field = value
            conversationListStore.setConversationDraft(conversationID, value ?: "")
        }

    fun sendTextMessage(text: String, mentions: List<MentionInfo> = emptyList(), handler: CompletionHandler? = null) {
        // Blank text sends nothing, with or without mentions.
        if (text.isBlank()) return
        // With mentions, the IM SDK builds an @ message listing the mentioned user IDs, and it
        // travels as the raw message beside the plain text body.
        val atMessage = if (mentions.isEmpty()) null else V2TIMManager.getMessageManager().createTextAtMessage(text, mentions.map { it.userID })
        send(MessageType.TEXT, MessageBody(text = text), handler, atMessage)
    }

    /**
     * Sends the image file at the path as an IMAGE message.
     */
    fun sendImageMessage(path: String, handler: CompletionHandler? = null) =
        send(MessageType.IMAGE, MessageBody(originalImagePath = path), handler)

    /**
     * The snapshot path may be null, for example when the picker gave no thumbnail.
     */
    fun sendVideoMessage(path: String, snapshotPath: String? = null, handler: CompletionHandler? = null) =
        send(MessageType.VIDEO, MessageBody(videoPath = path, videoSnapshotPath = snapshotPath), handler)

    fun sendFileMessage(path: String, handler: CompletionHandler? = null) {
        val file = File(path)
        // The name and size are read from the file at send time; File.length gives 0 for a file
        // that does not exist.
        send(MessageType.FILE, MessageBody(filePath = path, fileName = file.name, fileSize = file.length().toInt()), handler)
    }

    /** A recorded voice message: its file and its length ([durationMs], sent in whole seconds, at least one). */
    fun sendVoiceMessage(path: String, durationMs: Int, handler: CompletionHandler? = null) =
        send(MessageType.SOUND, MessageBody(soundPath = path, soundDuration = maxOf(1, (durationMs + 500) / 1000)), handler)

    private fun send(type: MessageType, body: MessageBody, handler: CompletionHandler?, rawMessage: V2TIMMessage? = null) {
        // Every message is marked as the user's own.
        val message = MessageInfo(messageType = type, messageBody = body, isSelf = true, rawMessage = rawMessage)
        // Read receipts follow the app-wide setting at the moment of sending.
        message.needReadReceipt = AppBuilderConfig.enableReadReceipt
        messageInputStore.sendMessage(message, handler)
    }

    private fun sendPicked(model: AlbumPickerModel) {
        // Items without a media path are skipped.
        val path = model.mediaPath ?: return
        // Album picks can be videos or images; each kind goes to its own send method.
        if (model.mediaType == PickMediaType.VIDEO) sendVideoMessage(path, model.videoThumbnailPath) else sendImageMessage(path)
    }

    /** The "more" panel's actions, each started from the activity showing the input. */
    fun pickAlbum(activity: Activity) {
        // PickMode.ALL lets videos and images both come back through sendPicked.
        AlbumPicker.pickMedia(AlbumPickerConfig(pickMode = PickMode.ALL), object : AlbumPickerListener {
            override fun onFinishedSelect(count: Int) = Unit
            override fun onProgress(model: AlbumPickerModel, index: Int, progress: Double) {
                // Progress is reported per item, and an item is sent only once its progress
                // reaches 1.0.
                if (progress >= 1.0) sendPicked(model)
            }
        })
    }

    fun pickVideo(activity: Activity) {
        VideoPicker.pickVideos(listener = object : VideoPickerListener {
            override fun onFinishedSelect(count: Int) = Unit
            override fun onProgress(model: VideoPickerModel, index: Int, progress: Double) {
                // A video without a path is dropped before its progress is checked.
                val path = model.mediaPath ?: return
                if (progress >= 1.0) sendVideoMessage(path, model.videoThumbnailPath)
            }
        })
    }

    fun pickFile(activity: Activity) {
        FilePicker.pickFiles(listener = object : FilePickerListener {
            override fun onPicked(result: List<Uri>) {
                // Files that cannot be copied are skipped; the rest are sent one by one in the
                // picker's order.
                result.forEach { uri -> copyToCache(activity, uri)?.let { sendFileMessage(it) } }
            }

            override fun onCanceled() = Unit
        })
    }

    fun pickImage(activity: Activity) {
        AlbumPicker.pickMedia(AlbumPickerConfig(pickMode = PickMode.IMAGE), object : AlbumPickerListener {
            override fun onFinishedSelect(count: Int) = Unit
            // Same flow as pickAlbum, limited to images.
            override fun onProgress(model: AlbumPickerModel, index: Int, progress: Double) {
                if (progress >= 1.0) sendPicked(model)
            }
        })
    }

    private fun copyToCache(activity: Activity, uri: Uri): String? = runCatching {
        // The provider's display name is preferred, then the URI's last path segment, then "file".
        val name = activity.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: "file"
        // Keeping only the last name component keeps the copy inside atomicx_files; a later file
        // with the same name overwrites the earlier copy.
        val target = File(File(activity.cacheDir, "atomicx_files").apply { mkdirs() }, File(name).name)
        // A null stream throws here, and that lands in the error branch below like any other
        // failure.
        activity.contentResolver.openInputStream(uri)!!.use { input -> target.outputStream().use { input.copyTo(it) } }
        target.absolutePath
    }.getOrElse {
        // Any failure while reading or copying shows a toast and yields null, so that file is not
        // sent.
        Toast.error(activity, activity.getString(R.string.message_input_open_file_tips))
        null
    }

    /**
     * Static entry points that each run one picker on the given model.
     */
    companion object {
        @JvmStatic
        fun runFirstActivityAction(model: MessageInputViewModel, activity: Activity): Any = model.pickAlbum(activity)

        @JvmStatic
        fun runSecondActivityAction(model: MessageInputViewModel, activity: Activity): Any = model.pickImage(activity)

        @JvmStatic
        fun runThirdActivityAction(model: MessageInputViewModel, activity: Activity): Any = model.pickVideo(activity)

        @JvmStatic
        fun runFourthActivityAction(model: MessageInputViewModel, activity: Activity): Any = model.pickFile(activity)
    }
}

/**
 * Ignores modelClass and always builds a MessageInputViewModel for its conversation.
 */
class MessageInputViewModelFactory(private val conversationID: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MessageInputViewModel(conversationID) as T
}
