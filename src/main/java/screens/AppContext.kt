package screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import app.draft.UriDispatcher
import app.permission.PermissionHelper
import java.io.File

/** The post editor's camera steps as ToggleAction calls them. */
object AppContext {
    @JvmStatic
    fun setDialogVisible(state: MutableState<Any?>, visible: Boolean) {
        state.value = visible
    }

    /**
     * Takes a photo ([video] false, [photoLauncher]) or records a video ([videoLauncher]) into a new file of the cache;
     * the file and its content URI are kept in the states the launcher's result reads.
     */
    @JvmStatic
    fun runFlow(
        context: Context,
        photoUri: MutableState<Any?>,
        photoFile: MutableState<Any?>,
        photoLauncher: PermissionHelper,
        videoLauncher: PermissionHelper,
        videoUri: MutableState<Any?>,
        videoFile: MutableState<Any?>,
        video: Boolean,
    ) {
        val file = File(context.cacheDir, "work_capture_${System.currentTimeMillis()}" + if (video) ".mp4" else ".jpg")
        val uri: Uri = FileProvider.getUriForFile(context, context.packageName + ".update.fileprovider", file)
        (if (video) videoFile else photoFile).value = file
        (if (video) videoUri else photoUri).value = uri
        UriDispatcher(!video, photoLauncher, videoLauncher)(uri)
    }
}
