/*
 * Loads the device's images and videos once per load call from the MediaStore Files table, newest
 * first, and keeps them in allMedia. load then builds the album list: an all-items bucket with a
 * null id first, then one bucket per bucketId. selectBucket fills media from allMedia by bucket.
 * select keeps selected in pick order and writes each bean's 1-based position into its order, with
 * 0 meaning not picked.
 */
package io.trtc.tuikit.atomicx.albumpicker.viewmodels

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.albumpicker.AlbumPickerConfig
import io.trtc.tuikit.atomicx.albumpicker.PickMode
import io.trtc.tuikit.atomicx.albumpicker.model.BaseBean
import io.trtc.tuikit.atomicx.albumpicker.model.BucketBean
import io.trtc.tuikit.atomicx.albumpicker.model.ImageBean
import io.trtc.tuikit.atomicx.albumpicker.model.VideoBean

/** The album page's state: the device's pictures and videos by album, newest first, and those picked, in order. */
class AlbumPickerViewModel : ViewModel() {
    /**
     * Replaced by each load; select reads its maxCount.
     */
    var config = AlbumPickerConfig()
    /**
     * Holds a List<BucketBean> whose first entry is always the all-items bucket once load has run.
     */
    val buckets: MutableState<Any?> = mutableStateOf(emptyList<BucketBean>())
    /**
     * Null until load selects the all-items bucket.
     */
    val currentBucket: MutableState<Any?> = mutableStateOf(null)
    val media = mutableStateOf(emptyList<BaseBean>())
    val selected = mutableStateListOf<BaseBean>()
    val isOrigin = mutableStateOf(false)
    /**
     * The full query result; selectBucket filters from it, so switching albums never queries
     * again.
     */
    private var allMedia = emptyList<BaseBean>()

    fun load(context: Context, config: AlbumPickerConfig) {
        this.config = config
        val found = query(context, config.pickMode)
        allMedia = found
        val allName = context.getString(
            when (config.pickMode) {
                PickMode.IMAGE -> R.string.album_picker_all_photos
                PickMode.VIDEO -> R.string.album_picker_all_videos
                PickMode.ALL -> R.string.album_picker_all_photos_and_videos
            }
        )
        // Its cover is the newest item, or null when nothing was found.
        val all = BucketBean(null, allName, found.firstOrNull(), found.size)
        // groupBy keeps first-seen order, so albums follow their newest item and items.first() is
        // that newest item. Example: rows in buckets A, B, A give A(2) then B(1).
        val albums = found.groupBy { it.bucketId }.map { (id, items) -> BucketBean(id, items.first().bucketName, items.first(), items.size) }
        buckets.value = listOf(all) + albums
        selectBucket(all)
    }

    fun selectBucket(bucket: BucketBean) {
        currentBucket.value = bucket
        // A null id marks the all-items bucket.
        media.value = if (bucket.id == null) allMedia else allMedia.filter { it.bucketId == bucket.id }
    }

    /** Picks [bean] or lets it go; false when the most that may be picked are already picked. */
    fun select(bean: BaseBean): Boolean {
        // A second tap unpicks the bean and renumbers the rest. Example: x, y, z at 1, 2, 3;
        // removing y leaves x=1, z=2 and y=0. This check comes before the limit, so a full
        // selection can still be undone.
        if (selected.remove(bean)) {
            bean.order.intValue = 0
            selected.forEachIndexed { index, it -> it.order.intValue = index + 1 }
            return true
        }
        // With maxCount 0, nothing can ever be picked.
        if (selected.size >= config.maxCount) return false
        selected.add(bean)
        bean.order.intValue = selected.size
        return true
    }

    private fun query(context: Context, mode: PickMode): List<BaseBean> {
        val uri = MediaStore.Files.getContentUri("external")
        val type = MediaStore.Files.FileColumns.MEDIA_TYPE
        val selection = when (mode) {
            PickMode.IMAGE -> "$type = ${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}"
            PickMode.VIDEO -> "$type = ${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}"
            PickMode.ALL -> "$type IN (${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}, ${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO})"
        }
        // The loop reads these by index, 0 to 5, so their order must not change.
        val columns = arrayOf(
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DURATION, type,
        )
        val result = ArrayList<BaseBean>()
        // A null cursor yields an empty list; use closes the cursor.
        context.contentResolver.query(uri, columns, selection, null, "${MediaStore.MediaColumns.DATE_ADDED} DESC")?.use {
            while (it.moveToNext()) {
                val id = it.getLong(0)
                // Rows without a MIME type are skipped.
                val mime = it.getString(1) ?: continue
                val bucketId = it.getLong(2)
                val bucketName = it.getString(3) ?: ""
                // Column 5 is the media type. Only videos read the duration in column 4, and each
                // bean's URI points into its own type's collection.
                result += if (it.getInt(5) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                    VideoBean(id, ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id), mime, bucketId, bucketName, it.getLong(4))
                } else {
                    ImageBean(id, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), mime, bucketId, bucketName)
                }
            }
        }
        return result
    }
}
