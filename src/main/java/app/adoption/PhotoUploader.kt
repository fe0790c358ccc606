/*
 * Uploads one captured photo file through QiniuUploader, appending the returned url to photoList
 * or showing a toast on failure, with loading true meanwhile.
 */
package app.adoption

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.upload.QiniuUploader
import java.io.File

class PhotoUploader(
    private val loading: MutableState<Boolean>,
    private val photoFile: File,
    private val photoList: MutableState<List<String>>,
    private val context: Context,
) {
    suspend fun upload() {
        loading.value = true
        runCatching { QiniuUploader.uploadImage(photoFile, "adopt") }
            .onSuccess { url -> photoList.value = photoList.value + url }
            .onFailure { error ->
                Toast.makeText(context, "拍照上传失败: " + error.message, Toast.LENGTH_SHORT).show()
            }
        // Cleared on both outcomes, since runCatching absorbs the error.
        loading.value = false
    }
}
