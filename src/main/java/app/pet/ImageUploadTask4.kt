/*
 * Uploads one image file, appends the returned URL to a Compose list state on success or shows a
 * toast on failure, then deletes the local file; an uploading flag surrounds the work.
 */
package app.pet

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.upload.QiniuUploader
import java.io.File

// 上传图片
internal class ImageUploadTask4(
    private val uploading: MutableState<Boolean>,
    private val images: MutableState<List<String>>,
    private val context: Context,
    private val file: File,
) {
    suspend operator fun invoke() {
        uploading.value = true
        // Failures are captured rather than thrown, so the file delete and flag reset below still
        // run.
        val uploadResult = runCatching { QiniuUploader.uploadImage(file, "abnormal") }
        uploadResult.getOrNull()?.let { url ->
            images.value = images.value + url
        }
        uploadResult.exceptionOrNull()?.let { err ->
            Toast.makeText(context, "图片上传失败: ${err.message}", Toast.LENGTH_SHORT).show()
        }
        file.delete()
        uploading.value = false
    }
}
