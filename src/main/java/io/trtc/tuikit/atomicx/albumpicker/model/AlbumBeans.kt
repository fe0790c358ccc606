package io.trtc.tuikit.atomicx.albumpicker.model

import android.net.Uri
import androidx.compose.runtime.mutableIntStateOf

/** One picture or video of the device's media: its content URI, type and album; [order] is its place among those picked (0: not picked). */
open class BaseBean(
    val id: Long,
    val uri: Uri,
    val mimeType: String,
    val bucketId: Long,
    val bucketName: String,
) {
    val order = mutableIntStateOf(0)
    val isVideo: Boolean get() = mimeType.startsWith("video/")
}

class ImageBean(id: Long, uri: Uri, mimeType: String, bucketId: Long, bucketName: String) :
    BaseBean(id, uri, mimeType, bucketId, bucketName)

/** A video, [duration] in milliseconds. */
class VideoBean(id: Long, uri: Uri, mimeType: String, bucketId: Long, bucketName: String, val duration: Long) :
    BaseBean(id, uri, mimeType, bucketId, bucketName)

/** An album: its name, its newest item as cover and how many items it holds; [id] null for all the media. */
class BucketBean(val id: Long?, val name: String, val cover: BaseBean?, val count: Int)
