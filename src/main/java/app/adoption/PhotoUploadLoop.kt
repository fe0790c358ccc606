/*
 * Copies each picked content Uri into a cache file and uploads it through
 * QiniuUploader.uploadImage, updating shared Compose state as it goes.
 */
package app.adoption

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.upload.QiniuUploader
import java.io.File

/** Uploads the picked image Uris one by one and appends each uploaded url to the photo list. */
class PhotoUploadLoop(
    private val loading: MutableState<Boolean>,
    private val photoList: MutableState<List<String>>,
    private val context: Context,
    private val photoUris: List<Uri>,
) {

    suspend fun uploadAll() {
        // Set once for the whole batch and cleared only after every Uri has been tried.
        loading.value = true
        for (picked in photoUris) {
            // Each Uri is wrapped on its own, so a failure shows a toast and the loop moves on;
            // successful urls are appended in pick order.
            runCatching {
                val tempFile = File(context.cacheDir, "adoptpet_${System.currentTimeMillis()}.jpg")
                try {
                    context.contentResolver.openInputStream(picked)?.use { input ->
                        java.io.FileOutputStream(tempFile).use { output -> input.copyTo(output) }
                    } ?: throw IllegalStateException("读取失败")
                    QiniuUploader.uploadImage(tempFile, "adopt")
                } finally {
                    // Runs on success and on failure, so no temp file stays in the cache.
                    tempFile.delete()
                }
            }.onSuccess { url ->
                photoList.value = photoList.value + url
            }.onFailure { throwable ->
                Toast.makeText(context, "图片上传失败: ${throwable.message}", Toast.LENGTH_SHORT).show()
            }
        }
        loading.value = false
    }
}
