package app.composeui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.yalantis.ucrop.UCrop
import java.io.File

/** Starts cropping a picked image (uCrop) before it is uploaded as an avatar or a background. */
object ImageCropScreens {

    /**
     * Crops [uri] into a new cache file: [fileState] gets the file and [kindState] the [kind] ("avatar"
     * or "bg"), which the crop result's handler reads; [aspectX]:[aspectY] fixes the frame (0, 0: the
     * image's own). The crop screen's answer comes to [launcher].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launchCrop(
        context: Context,
        launcher: ManagedActivityResultLauncher<*, *>,
        fileState: MutableState<*>,
        kindState: MutableState<*>,
        uri: Uri,
        aspectX: Float,
        aspectY: Float,
        kind: String,
    ) {
        val output = File(context.cacheDir, "crop_" + kind + "_" + System.currentTimeMillis() + ".jpg")
        (fileState as MutableState<Any?>).value = output
        (kindState as MutableState<Any?>).value = kind
        var crop = UCrop.of(uri, Uri.fromFile(output))
        if (aspectX > 0f && aspectY > 0f) crop = crop.withAspectRatio(aspectX, aspectY)
        (launcher as ManagedActivityResultLauncher<Intent, *>).launch(crop.getIntent(context))
    }

    /** The same crop under the name the picker's kinds 2 and 3 call. */
    @JvmStatic
    fun startImageCrop(context: Context, launcher: ManagedActivityResultLauncher<*, *>, fileState: MutableState<*>, kindState: MutableState<*>, uri: Uri, aspectX: Float, aspectY: Float, kind: String) =
        launchCrop(context, launcher, fileState, kindState, uri, aspectX, aspectY, kind)
}
