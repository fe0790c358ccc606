/*
 * Copies each picked image into a temporary cache file, uploads it under the "accounting" prefix
 * and appends each returned URL to urlsState, with loadingState true for the whole batch. URIs are
 * handled one after another, and a failed one shows a toast while the loop goes on to the next.
 */
package app.pet

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.adoption.ErrorFormatter
import app.upload.QiniuUploader
import java.io.File
import java.io.FileOutputStream

internal class ImageUploadTask(
    private val uris: List<Uri>,
    private val loadingState: MutableState<Boolean>,
    private val urlsState: MutableState<List<String>>,
    private val appContext: Context,
) {
    suspend fun run() {
        loadingState.value = true
        for (uri in uris) {
            Result.runCatching {
                val file = File(
                    appContext.cacheDir,
                    "accounting_${System.currentTimeMillis()}.jpg"
                )
                try {
                    // openInputStream may return null, and the elvis then throws so the failure
                    // reaches onFailure before any upload is tried.
                    appContext.contentResolver.openInputStream(uri)?.use { input ->
                        FileOutputStream(file).use { output -> input.copyTo(output) }
                    } ?: error("读取图片失败")
                    QiniuUploader.uploadImage(file, "accounting")
                } finally {
                    // Runs after success and failure alike, so the cache copy never outlives its
                    // upload attempt.
                    file.delete()
                }
            }.onSuccess { url ->
                urlsState.value = urlsState.value + url
            }.onFailure { exception ->
                Toast.makeText(
                    appContext,
                    ErrorFormatter.format("图片上传失败: ", exception.message),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        loadingState.value = false
    }
}
