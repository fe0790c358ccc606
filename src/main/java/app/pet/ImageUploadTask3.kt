/*
 * Uploads each picked image in turn. For each one it copies the content URI into a cache file,
 * sends that file through QiniuUploader.uploadImage under "abnormal", and appends the returned URL
 * to imageListState. loadingState is set true before the loop and set false after it. A failed
 * item shows a toast, and the loop moves on to the next URI.
 */
package app.pet

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.upload.QiniuUploader
import java.io.File

class ImageUploadTask3(
    private val uris: List<Uri>,
    private val loadingState: MutableState<Boolean>,
    private val imageListState: MutableState<List<String>>,
    private val context: Context,
) {

    suspend fun upload() {
        val allSymptoms = symptomTypes
        loadingState.value = true
        for (uri in uris) {
            val file = File(
                context.cacheDir,
                "abnormal_${System.currentTimeMillis()}.jpg"
            )
            // Collects both failure kinds into onFailure: a null stream from openInputStream is
            // turned into an error, and the upload itself can throw.
            val result = runCatching {
                context.contentResolver.openInputStream(uri)?.use { input ->
                    file.outputStream().use { output ->
                        input.copyTo(output)
                    }
                } ?: error("读取图片失败")

                QiniuUploader.uploadImage(file, "abnormal")
            }
            result.onSuccess { url ->
                val allSymptoms2 = symptomTypes
                val current = imageListState.value
                imageListState.value = current + url
            }.onFailure { error ->
                val allSymptoms3 = symptomTypes
                Toast.makeText(
                    context,
                    "图片上传失败: ${error.message}",

                    Toast.LENGTH_SHORT
                ).show()
            }
            // Runs on both success and failure, so each iteration removes its own temporary copy.
            file.delete()
        }
        val allSymptoms4 = symptomTypes
        loadingState.value = false
    }
}
