/*
 * Handles the camera result for a photo captured into a file held in shared state. The file is
 * taken out of the state and the state is cleared before any branching. Then, only when the
 * capture succeeded and a file was present, one of five upload tasks chosen by kind is launched in
 * the given scope. Only kind 2 deletes the file when there is nothing to upload.
 */
package app.adoption

import android.content.Context
import androidx.compose.runtime.MutableState
import app.clue.SinglePhotoUploadTask
import app.pet.ImageUploadCoroutine
import app.pet.ImageUploadTask4
import app.pet.UploadFileTask
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 拍照结果回调：成功时在协程中处理拍到的文件。
 */
internal class CaptureResultHandler(
    private val scope: CoroutineScope,
    private val fileState: MutableState<File?>,
    private val uploading: MutableState<Boolean>,
    private val images: MutableState<List<String>>,
    private val context: Context,
    private val kind: Int
) : (Boolean) -> Unit {

    /**
     * Same as the primary constructor with the first two parameters swapped.
     */
    constructor(
        fileState: MutableState<File?>,
        scope: CoroutineScope,
        uploading: MutableState<Boolean>,
        images: MutableState<List<String>>,
        context: Context,
        kind: Int
    ) : this(scope, fileState, uploading, images, context, kind)

    override fun invoke(success: Boolean) {
        val file = fileState.value
        // Because the state is cleared at once, a second call for the same capture sees null and
        // launches no upload.
        fileState.value = null
        when (kind) {
            0 -> {
                if (success && file != null) scope.launch { PhotoUploader(uploading, file, images, context).upload() }
            }
            1 -> {
                if (success && file != null) scope.launch { SinglePhotoUploadTask(uploading, file, images, context).run() }
            }
            2 -> {
                if (success && file != null) scope.launch { ImageUploadTask4(uploading, images, context, file)() }
                else file?.delete()
            }
            3 -> {
                if (success && file != null) scope.launch { UploadFileTask(uploading, file, images, context).run() }
            }
            else -> {
                // Every kind other than 0 to 3 uses this uploader.
                if (success && file != null) scope.launch { ImageUploadCoroutine(uploading, images, context, file).run() }
            }
        }
    }
}
