/*
 * Uploads one image file under "daily" while loading is held true. On success the returned URL is
 * appended to imageList; on failure a toast is shown.
 */
package app.pet

import android.content.Context
import androidx.compose.runtime.MutableState
import app.adoption.ErrorFormatter
import app.upload.QiniuUploader
import java.io.File

class ImageUploadCoroutine(
    private val loading: MutableState<Boolean>,
    private val imageList: MutableState<List<String>>,
    private val context: Context,
    private val file: File
) {
    suspend fun run() {
        loading.value = true
        runCatching {
            QiniuUploader.uploadImage(file, "daily")
        }.onSuccess { url ->
            imageList.value = imageList.value + url
        }.onFailure { error ->
            showToast(context, ErrorFormatter.format("图片上传失败: ", error.message))
        }
        // runCatching keeps the failure from propagating, so loading is cleared after both
        // outcomes.
        loading.value = false
    }
}
