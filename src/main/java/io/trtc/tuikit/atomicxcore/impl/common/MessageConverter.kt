/*
 * Maps a V2TIMMessage onto a MessageInfo by reading its element type, its status and the one
 * element that type carries, and keeps the SDK object as rawMessage. toSystemMessage reuses that
 * mapping and then overrides the type, body and status. typeOf and statusOf are the lookup tables
 * the mapping uses, falling back to UNKNOWN and INIT. resolveLocalPath stands apart: it picks
 * where a message's media file lives on disk and tells the caller when the file is already there.
 */
package io.trtc.tuikit.atomicxcore.impl.common

import com.tencent.imsdk.v2.V2TIMImageElem
import com.tencent.imsdk.v2.V2TIMMessage
import io.trtc.tuikit.atomicxcore.api.login.UserProfile
import io.trtc.tuikit.atomicxcore.api.message.MergedMessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageBody
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageReceipt
import io.trtc.tuikit.atomicxcore.api.message.MessageStatus
import io.trtc.tuikit.atomicxcore.api.message.MessageType
import java.io.File

/**
 * Turns IM messages into the MessageInfo the stores and screens use, and places downloaded files.
 */
object MessageConverter {

    @JvmStatic
    fun convert(message: V2TIMMessage): MessageInfo = toMessageInfo(message)

    @JvmStatic
    fun toMessageInfo(message: V2TIMMessage): MessageInfo {
        // Progress is 100 only when the status is send-success and 0 for every other status. A
        // null sender ID becomes an empty string, while the nickname and face URL pass through as
        // they are.
        return MessageInfo(
            msgID = message.msgID,
            messageType = typeOf(message.elemType),
            messageBody = bodyOf(message),
            sender = UserProfile(message.sender ?: "", message.nickName, message.faceUrl),
            isSelf = message.isSelf,
            status = statusOf(message.status),
            timestamp = message.timestamp,
            progress = if (message.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) 100 else 0,
            needReadReceipt = message.isNeedReadReceipt,
            receipt = MessageReceipt(msgID = message.msgID, isPeerRead = message.isPeerRead),
            rawMessage = message
        )
    }

    /**
     * The message as a system line: its type becomes SYSTEM and its text is the given one, or the
     * original's.
     */
    @JvmStatic
    fun toSystemMessage(message: V2TIMMessage, text: String?, status: MessageStatus?): MessageInfo {
        // The copy keeps every other field of the plain conversion, but the new body holds only
        // text, so image, file or other element data is dropped. When text is null, the original
        // body's text is used, and that is null when the original body was null.
        val info = toMessageInfo(message)
        return info.copy(
            messageType = MessageType.SYSTEM,
            messageBody = MessageBody(text = text ?: info.messageBody?.text),
            status = status ?: info.status
        )
    }

    @JvmStatic
    fun typeOf(elemType: Int): MessageType = when (elemType) {
        V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> MessageType.TEXT
        V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> MessageType.IMAGE
        V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> MessageType.VIDEO
        V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> MessageType.SOUND
        V2TIMMessage.V2TIM_ELEM_TYPE_FILE -> MessageType.FILE
        V2TIMMessage.V2TIM_ELEM_TYPE_FACE -> MessageType.FACE
        V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS -> MessageType.SYSTEM
        V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> MessageType.CUSTOM
        V2TIMMessage.V2TIM_ELEM_TYPE_MERGER -> MessageType.MERGED
        else -> MessageType.UNKNOWN
    }

    @JvmStatic
    fun statusOf(status: Int): MessageStatus = when (status) {
        V2TIMMessage.V2TIM_MSG_STATUS_SENDING -> MessageStatus.SENDING
        V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC -> MessageStatus.SEND_SUCCESS
        V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL -> MessageStatus.SEND_FAIL
        V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED -> MessageStatus.DELETED
        V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_IMPORTED -> MessageStatus.LOCAL_IMPORTED
        V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED -> MessageStatus.RECALLED
        else -> MessageStatus.INIT
    }

    /**
     * Returns null for group tips and every unlisted type. It also returns null for the non-image
     * types when their element object is null. The image branch always builds a body, with a null
     * path and sizes of 0 when imageElem is missing.
     */
    private fun bodyOf(message: V2TIMMessage): MessageBody? = when (message.elemType) {
        V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> MessageBody(text = message.textElem?.text)
        V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
            // Width and height come from the original-size entry of the image list; when there is
            // no such entry, both become 0.
            val origin = message.imageElem?.imageList?.find { it.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN }
            MessageBody(
                originalImagePath = message.imageElem?.path,
                originalImageWidth = origin?.width ?: 0,
                originalImageHeight = origin?.height ?: 0
            )
        }
        V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> message.videoElem?.let {
            MessageBody(
                videoPath = it.videoPath,
                videoDuration = it.duration,
                videoSnapshotPath = it.snapshotPath,
                videoSnapshotWidth = it.snapshotWidth,
                videoSnapshotHeight = it.snapshotHeight
            )
        }
        V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> message.soundElem?.let { MessageBody(soundPath = it.path, soundDuration = it.duration) }
        V2TIMMessage.V2TIM_ELEM_TYPE_FILE -> message.fileElem?.let {
            MessageBody(filePath = it.path, fileName = it.fileName, fileSize = it.fileSize)
        }
        V2TIMMessage.V2TIM_ELEM_TYPE_FACE -> message.faceElem?.let {
            // The face data bytes here, and the custom data bytes below, are decoded with Kotlin's
            // String(ByteArray), which reads them as UTF-8.
            MessageBody(faceIndex = it.index, faceName = it.data?.let { data -> String(data) })
        }
        V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> message.customElem?.let {
            MessageBody(customData = it.data?.let { data -> String(data) }, customDescription = it.description)
        }
        V2TIMMessage.V2TIM_ELEM_TYPE_MERGER -> message.mergerElem?.let {
            // The same MergedMessageInfo fills both body fields. A null title becomes empty and a
            // null abstract list becomes an empty list.
            val merged = MergedMessageInfo(title = it.title ?: "", abstractList = it.abstractList ?: emptyList())
            MessageBody(mergedMessage = merged, mergedMessageInfo = merged)
        }
        else -> null
    }

    /**
     * Where a message's file of this kind is kept: the path it already has when that file exists,
     * else a file named by its uuid in the cache folder. onExists runs when the file is already
     * there, so no download is needed.
     */
    @JvmStatic
    fun resolveLocalPath(type: MessageType, currentPath: String?, uuid: String?, suffix: String?, onExists: () -> Unit): String {
        // The current path wins only when it names an existing regular file; an empty path, a
        // missing file or a directory falls through to the cache location.
        if (!currentPath.isNullOrEmpty() && File(currentPath).isFile) {
            onExists()
            return currentPath
        }
        // The folder is the lowercased type name under atomicx in the JVM temp directory, or under
        // the working directory when that property is missing; the result of mkdirs is not
        // checked.
        val dir = File(System.getProperty("java.io.tmpdir") ?: ".", "atomicx/" + type.name.lowercase())
        dir.mkdirs()
        // Example: IMAGE with uuid "a1" and suffix "thumb" gives .../atomicx/image/a1_thumb. With
        // a null suffix the path is .../atomicx/image/a1, and a null uuid is replaced by "file".
        val file = File(dir, if (suffix == null) uuid ?: "file" else "${uuid ?: "file"}_$suffix")
        // The path is returned whether or not the file exists, so the caller downloads to it when
        // onExists did not run.
        if (file.isFile) onExists()
        return file.path
    }
}
