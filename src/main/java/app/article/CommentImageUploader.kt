/*
 * Copies each picked image into a temporary cache file, uploads it through QiniuUploader under
 * "comment", and appends the returned URL to imagesState; uploadingState stays true for the whole
 * sequential pass.
 */
package app.article

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.upload.QiniuUploader
import java.io.File

class CommentImageUploader(
    private val uploadingState: MutableState<Boolean>,
    private val imagesState: MutableState<List<String>>,
    private val context: Context,
    private val uris: List<Uri>
) {
    suspend operator fun invoke() {
        uploadingState.value = true
        uris.forEach { uri ->
            // A comment holds at most three images
            if (imagesState.value.size < 3) {
                // Any failure, including a null input stream, is swallowed and that URI is
                // skipped. The size check runs again for each URI, so with two images held, only
                // the first successful upload is kept.
                runCatching {
                    val tmpFile = File(context.cacheDir, "comment_img_${System.currentTimeMillis()}.jpg")
                    try {
                        context.contentResolver.openInputStream(uri)?.use { input ->
                            tmpFile.outputStream().use { output -> input.copyTo(output) }
                        } ?: error("读取失败")
                        QiniuUploader.uploadImage(tmpFile, "comment")
                    } finally {
                        // Runs in finally, so the temporary copy is removed whether the upload
                        // returns or throws.
                        tmpFile.delete()
                    }
                }.onSuccess { url ->
                    imagesState.value = imagesState.value + url
                }
            }
        }
        uploadingState.value = false
    }
}
