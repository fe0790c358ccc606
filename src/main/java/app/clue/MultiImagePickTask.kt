/*
 * Copies each picked content URI into a cache file, uploads it with QiniuUploader.uploadImage
 * under "lostpet", and appends each returned URL to the shared image list. The shared uploading
 * flag stays true for the whole batch and is cleared only after the loop.
 */
package app.clue

import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.upload.QiniuUploader
import java.io.File

/** 多选图片上传，在协程里执行 */
class MultiImagePickTask(
    private val pickedUris: List<Uri>,
    private val uploadingState: MutableState<Boolean>,
    private val imageListState: MutableState<List<String>>,
    private val appContext: android.content.Context
) {
    /**
     * Uploads the URIs one after another. A failed URI shows a toast and the loop moves on to the
     * next one.
     */
    suspend fun run() {
        uploadingState.value = true
        for (uri in pickedUris) {
            // The limit is checked against the list as it grows. With 7 images already present and
            // 4 picked, the first two that succeed fill it to 9 and the rest are skipped.
            if (imageListState.value.size < 9) {
                runCatching {
                    val file = File(
                        appContext.cacheDir,
                        "lostpet_${System.currentTimeMillis()}.jpg"
                    )
                    // A null stream becomes an exception, so it reaches onFailure and its message
                    // appears in the toast.
                    appContext.contentResolver.openInputStream(uri)?.use { input ->
                        file.outputStream().use { output -> input.copyTo(output) }
                    } ?: throw IllegalStateException("读取失败")
                    QiniuUploader.uploadImage(file, "lostpet")
                }.onSuccess { url ->
                    imageListState.value = imageListState.value + url
                }.onFailure {
                    Toast.makeText(appContext, "图片上传失败: ${it.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }
        uploadingState.value = false
    }
}
