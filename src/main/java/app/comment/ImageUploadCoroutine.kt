/*
 * Copies each picked image into a cache file, uploads it with QiniuUploader and appends the
 * returned value to attachments. The uploading state stays true for the whole loop. A failed image
 * shows a short toast and the loop moves on.
 */
package app.comment

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.upload.QiniuUploader
import java.io.File

suspend fun uploadCommentImages(uploading: MutableState<Boolean>, attachments: MutableState<List<String>>, context: Context, uris: List<Uri>) {
    uploading.value = true
    for (uri in uris) {
        // The cap is checked before each image. Example: with 2 attachments and 3 URIs, the first
        // success raises the count to 3 and the next pass stops. A failure leaves the count at 2,
        // so the next URI is tried.
        if (attachments.value.size >= 3) break
        val result = runCatching {
            val temp = File(context.cacheDir, "comment_img_${System.currentTimeMillis()}.jpg")
            try {
                context.contentResolver.openInputStream(uri)?.use { input ->
                    temp.outputStream().use { out -> input.copyTo(out) }
                } ?: error("读取失败")
                QiniuUploader.uploadImage(temp, "comment")
            } finally {
                // The temporary file is deleted after both success and failure.
                temp.delete()
            }
        }
        if (result.isSuccess) {
            attachments.value = attachments.value + result.getOrThrow()
        } else {
            Toast.makeText(context, "图片上传失败: ${result.exceptionOrNull()?.message}", Toast.LENGTH_SHORT).show()
        }
    }
    uploading.value = false
}
