/*
 * Uploads one image file with QiniuUploader and, on success, appends the returned value to the
 * shared image list; on failure it shows a short toast with the error message.
 */
package app.comment

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.upload.QiniuUploader
import java.io.File

class ImageUploadTask(
    private val file: File,
    private val imageList: MutableState<List<String>>,
    private val context: Context,
) {

    suspend fun run() {
        val result = runCatching { QiniuUploader.uploadImage(file, "img") }
        result.getOrNull()?.let { imageList.value = imageList.value + it }
        result.exceptionOrNull()?.let {
            Toast.makeText(context, "图片上传失败: ${it.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
