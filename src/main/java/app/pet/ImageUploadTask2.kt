/*
 * Uploads the picked images one at a time. Each image's content is copied into a cache file, which
 * is handed to QiniuUploader under "daily", and the returned string is appended to images. A
 * failed image gets a toast and is skipped, not retried.
 */
package app.pet

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.upload.QiniuUploader
import java.io.File

internal suspend fun uploadImages(appContext: Context, uris: List<Uri>, uploading: MutableState<Boolean>, images: MutableState<List<String>>) {
    uploading.value = true
    for (uri in uris) {
        runCatching {
            val file = File(appContext.cacheDir, "daily_${System.currentTimeMillis()}.jpg")
            try {
                appContext.contentResolver.openInputStream(uri)?.use { input ->
                    file.outputStream().use { output ->
                        input.copyTo(output)
                    }
                } ?: throw IllegalStateException("读取图片失败")
                QiniuUploader.uploadImage(file, "daily")
            } finally {
                // Runs on success and failure alike, so no cache file outlives its upload.
                file.delete()
            }
        }.onSuccess { key ->
            images.value = images.value + key
        }.onFailure { error ->
            showToast(appContext, "图片上传失败: ${error.message}")
        }
    }
    // Cleared only after every URI has been tried.
    uploading.value = false
}
