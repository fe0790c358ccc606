package io.trtc.tuikit.atomicx.albumpicker.impl

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import io.trtc.tuikit.atomicx.albumpicker.AlbumPickerConfig
import io.trtc.tuikit.atomicx.albumpicker.AlbumPickerModel
import io.trtc.tuikit.atomicx.albumpicker.PickMediaType
import io.trtc.tuikit.atomicx.albumpicker.PickMode
import io.trtc.tuikit.atomicx.albumpicker.interfaces.AlbumPickerListener
import io.trtc.tuikit.atomicx.albumpicker.util.FileUtil
import io.trtc.tuikit.atomicx.basecomponent.utils.ContextProvider
import java.io.File

/** Picks pictures and videos with the system's document picker, and copies each into the cache. */
class AlbumPickerImpl {
    fun pickMedia(config: AlbumPickerConfig, listener: AlbumPickerListener) {
        pendingConfig = config
        pendingListener = listener
        val context = ContextProvider.appContext
        context.startActivity(Intent(context, AlbumPickerBridgeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        internal var pendingConfig: AlbumPickerConfig? = null
        internal var pendingListener: AlbumPickerListener? = null
    }
}

/** Opens the system picker for the pending request, reports the result and closes. */
class AlbumPickerBridgeActivity : ComponentActivity() {
    private val picker = registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris -> onPicked(uris) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val types = when (AlbumPickerImpl.pendingConfig?.pickMode ?: PickMode.ALL) {
            PickMode.IMAGE -> arrayOf("image/*")
            PickMode.VIDEO -> arrayOf("video/*")
            PickMode.ALL -> arrayOf("image/*", "video/*")
        }
        picker.launch(types)
    }

    private fun onPicked(uris: List<Uri>) {
        val listener = AlbumPickerImpl.pendingListener
        val picked = uris.take(AlbumPickerImpl.pendingConfig?.maxCount ?: uris.size)
        AlbumPickerImpl.pendingListener = null
        listener?.onFinishedSelect(picked.size)
        picked.forEachIndexed { index, uri ->
            val isVideo = contentResolver.getType(uri)?.startsWith("video/") == true
            val name = FileUtil.getFileName(this, uri) ?: "media_$index"
            val target = File(File(cacheDir, "atomicx_album").apply { mkdirs() }, name)
            val copied = runCatching {
                contentResolver.openInputStream(uri)!!.use { input -> target.outputStream().use { input.copyTo(it) } }
            }.isSuccess
            if (copied) {
                listener?.onProgress(
                    AlbumPickerModel(index.toULong(), target.absolutePath, if (isVideo) PickMediaType.VIDEO else PickMediaType.IMAGE),
                    index,
                    1.0
                )
            }
        }
        finish()
    }
}
