package io.trtc.tuikit.atomicx.albumpicker.ui.picker

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import io.trtc.tuikit.atomicx.albumpicker.AlbumPickerConfig
import io.trtc.tuikit.atomicx.albumpicker.impl.AlbumPickerImpl
import io.trtc.tuikit.atomicx.albumpicker.impl.deliverPicked
import io.trtc.tuikit.atomicx.albumpicker.model.BaseBean
import io.trtc.tuikit.atomicx.albumpicker.model.BucketBean
import io.trtc.tuikit.atomicx.albumpicker.viewmodels.AlbumPickerViewModel
import io.trtc.tuikit.atomicx.basecomponent.utils.ContextProvider

/**
 * The kit's album page: the device's pictures and videos by album in a grid, picked in order up to the most the
 * request allows, previewed, and sent: each picked item is copied into the cache and handed to the request's listener.
 */
class AlbumPickerActivity : ComponentActivity() {
    val viewModel: AlbumPickerViewModel by viewModels()

    /** The items the previewer shows (none: it is closed) and the one it opens on. */
    val previewItems: MutableState<Any?> = mutableStateOf(emptyList<BaseBean>())
    val previewIndex: MutableState<Any?> = mutableStateOf(0)
    lateinit var permission: MutableState<Any?>

    private val requestPermission = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        permission.value = result.values.all { it }
        if (permission.value == true) viewModel.load(this, config)
    }

    private val config: AlbumPickerConfig get() = AlbumPickerImpl.pendingConfig ?: AlbumPickerConfig()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ContextProvider.appContext = applicationContext
        permission = AlbumPickerActivityFunction(this, 1).invoke() as MutableState<Any?>
        if (permission.value == true) viewModel.load(this, config) else requestMediaPermission()
        setContent { AlbumPickerScreen(this) }
    }

    fun requestMediaPermission() = requestPermission.launch(mediaPermissions())

    companion object {
        fun mediaPermissions(): Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        /** 发送: the picked items go to the request's listener, in the order picked, and the page closes. */
        @JvmStatic
        fun finishPicker(activity: AlbumPickerActivity): Any {
            val picked = activity.viewModel.selected.toList()
            deliverPicked(activity, picked.map { it.uri }, activity.viewModel.isOrigin.value)
            activity.finish()
            return Unit
        }
    }
}

/** The page's own actions and states. */
object `AlbumPickerActivity$onCreate$1$1` {
    /** Back: the page closes with nothing picked. */
    @JvmStatic
    fun createBackHandler(activity: AlbumPickerActivity): Any {
        AlbumPickerImpl.pendingListener?.onFinishedSelect(0)
        AlbumPickerImpl.pendingListener = null
        activity.finish()
        return Unit
    }

    /** Whether the page may read the device's pictures and videos. */
    @JvmStatic
    fun createPermissionState(activity: AlbumPickerActivity): Any =
        mutableStateOf(AlbumPickerActivity.mediaPermissions().all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED })

    /** An item's picture tapped: the previewer opens on it. */
    @JvmStatic
    fun onItemSelected(previewItems: MutableState<Any?>, previewIndex: MutableState<Any?>, bean: BaseBean): Any {
        previewIndex.value = 0
        previewItems.value = listOf(bean)
        return Unit
    }

    /** An album picked from the list: the grid shows it, and the list closes. */
    @JvmStatic
    fun onBucketSelected(activity: AlbumPickerActivity, listShown: MutableState<Any?>, bucket: BucketBean): Any {
        activity.viewModel.selectBucket(bucket)
        listShown.value = false
        return Unit
    }

    /** The title tapped: the album list opens, or closes. */
    @JvmStatic
    fun createSelectionState(listShown: MutableState<Any?>): Any {
        listShown.value = listShown.value != true
        return Unit
    }

    /** The title: the album shown. */
    @JvmStatic
    fun createTitleState(currentBucket: MutableState<Any?>): Any = (currentBucket.value as BucketBean?)?.name ?: ""

    /** 原图 tapped: the album list closes, and the items are sent as they are, or not. */
    @JvmStatic
    fun createConfirmAction(listShown: MutableState<Any?>, isOrigin: MutableState<Boolean>): Any {
        listShown.value = false
        isOrigin.value = !isOrigin.value
        return Unit
    }
}

/** The bottom bar's preview and the previewer's close. */
object `AlbumPickerActivity$onCreate$1$1$1$5$1` {
    /** 预览: the previewer opens on the items picked. */
    @JvmStatic
    fun createPreviewAction(activity: AlbumPickerActivity): Any {
        activity.previewIndex.value = 0
        activity.previewItems.value = activity.viewModel.selected.toList()
        return Unit
    }

    @JvmStatic
    fun createPreviewState(previewItems: MutableState<Any?>): Any {
        previewItems.value = emptyList<BaseBean>()
        return Unit
    }
}
