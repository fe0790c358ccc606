/*
 * Holds one album-picking request at a time: pickMedia stores the request's config and listener in
 * companion fields and opens the album page, which reads pendingConfig. When the page sends,
 * deliverPicked takes and clears pendingListener, reports the count, then copies each URI into the
 * cache's atomicx_album folder and reports each copy that succeeded.
 */
package io.trtc.tuikit.atomicx.albumpicker.impl

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import io.trtc.tuikit.atomicx.albumpicker.AlbumPickerConfig
import io.trtc.tuikit.atomicx.albumpicker.AlbumPickerModel
import io.trtc.tuikit.atomicx.albumpicker.PickMediaType
import io.trtc.tuikit.atomicx.albumpicker.interfaces.AlbumPickerListener
import io.trtc.tuikit.atomicx.albumpicker.ui.picker.AlbumPickerActivity
import io.trtc.tuikit.atomicx.albumpicker.util.FileUtil
import io.trtc.tuikit.atomicx.basecomponent.utils.ContextProvider
import java.io.File

/** Picks pictures and videos on the kit's album page (AlbumPickerActivity), which copies each into the cache. */
class AlbumPickerImpl {
    fun pickMedia(config: AlbumPickerConfig, listener: AlbumPickerListener) {
        pendingConfig = config
        pendingListener = listener
        val context = ContextProvider.appContext
        // The context is the application context rather than an activity, so
        // FLAG_ACTIVITY_NEW_TASK is required to start the page from it.
        context.startActivity(Intent(context, AlbumPickerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        /**
         * A second pickMedia call before the page answers overwrites both fields, so only the
         * latest listener hears back.
         */
        internal var pendingConfig: AlbumPickerConfig? = null
        internal var pendingListener: AlbumPickerListener? = null
    }
}

/** The pending request's listener is told how many were picked, then gets each item copied into the cache. */
internal fun deliverPicked(activity: ComponentActivity, uris: List<Uri>, isOrigin: Boolean) {
    val listener = AlbumPickerImpl.pendingListener
    // The listener is cleared before any callback runs, so a later delivery or back press finds
    // none to call.
    AlbumPickerImpl.pendingListener = null
    listener?.onFinishedSelect(uris.size)
    uris.forEachIndexed { index, uri ->
        val contentResolver = activity.contentResolver
        val isVideo = contentResolver.getType(uri)?.startsWith("video/") == true
        // The index prefix keeps names apart, e.g. two items both named a.jpg become 0_a.jpg and
        // 1_a.jpg; an item with no name becomes media_2 at index 2.
        val name = "${index}_" + (FileUtil.getFileName(activity, uri) ?: "media_$index")
        val target = File(File(activity.cacheDir, "atomicx_album").apply { mkdirs() }, name)
        val copied = runCatching {
            // A null stream or a copy error is caught, and that item gets no onProgress, so the
            // listener may receive fewer items than the count it was given.
            contentResolver.openInputStream(uri)!!.use { input -> target.outputStream().use { input.copyTo(it) } }
        }.isSuccess
        if (copied) {
            listener?.onProgress(
                AlbumPickerModel(index.toULong(), target.absolutePath, if (isVideo) PickMediaType.VIDEO else PickMediaType.IMAGE, isOrigin = isOrigin),
                index,
                1.0
            )
        }
    }
}
