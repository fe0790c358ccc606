/*
 * Copies each picked image into a cache file, uploads it, and appends the returned value to
 * imageListFlow, with uploadingFlow true during the loop. Each uri is handled on its own: a
 * failure shows a toast and the loop moves on to the next.
 */
package app.comment

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.upload.QiniuUploader
import java.io.File

suspend fun uploadImages(
    appContext: Context,
    uris: List<Uri>,
    uploadingFlow: MutableState<Boolean>,
    imageListFlow: MutableState<List<String>>,
){
    uploadingFlow.value = true
    for (uri in uris) {
        // at most three images are kept
        if (imageListFlow.value.size >= 3) continue
        runCatching {
            // The millisecond timestamp gives each copy its own jpg name in cacheDir.
            val file = File(
                appContext.cacheDir,
                "clue_${System.currentTimeMillis()}.jpg"
            )
            // A null stream from the resolver becomes an error, sending this uri to the toast
            // branch.
            appContext.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { output ->
                    input.copyTo(output)
                }
            } ?: error("读取失败")

            // finally deletes the cache copy whether the upload returns or throws.
            try { QiniuUploader.uploadImage(file, "clue") } finally { file.delete() }
        }.onSuccess {
            imageListFlow.value = imageListFlow.value + it
        }.onFailure {
            Toast.makeText(
                appContext,
                "图片上传失败: ${it.message}",
                Toast.LENGTH_SHORT,
            ).show()
        }
    }
    uploadingFlow.value = false
}
