/*
 * Uploads one captured photo file with QiniuUploader.uploadImage and appends the returned URL to
 * the shared image list, setting the shared uploading flag for the duration.
 */
package app.clue

import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.upload.QiniuUploader
import java.io.File

/** 单张拍照上传，在协程里执行 */
class SinglePhotoUploadTask(
    private val uploadingState: MutableState<Boolean>,
    private val photoFile: File,
    private val imageListState: MutableState<List<String>>,
    private val appContext: android.content.Context
) {
    /**
     * Unlike the multi-pick task, this adds the image without checking the list size.
     */
    suspend fun run() {
        uploadingState.value = true
        runCatching {
            QiniuUploader.uploadImage(photoFile, "lostpet")
        }.onSuccess { url ->
            imageListState.value = imageListState.value + url
        }.onFailure {
            // Upload errors are shown as a toast, and the flag below is still cleared.
            Toast.makeText(appContext, "拍照上传失败: ${it.message}", Toast.LENGTH_SHORT).show()
        }
        uploadingState.value = false
    }
}
