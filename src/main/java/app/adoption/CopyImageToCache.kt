package app.adoption

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.upload.QiniuUploader
import java.io.File
import java.io.FileOutputStream

class CopyImageToCache(
    val loading: MutableState<Boolean>,
    val context: Context,
    val uri: Uri,
    val imageUrls: MutableState<List<String>>
) {
    // Copies the picked image into the cache directory, uploads it and appends the returned URL
    suspend fun run() {
        loading.value = true
        runCatching {
            // The timestamp keeps successive picks from sharing a file; the copy is deleted once
            // the upload is done or has failed.
            val file = File(context.cacheDir, "adopthelp_" + System.currentTimeMillis() + ".jpg")
            try {
                val input = context.contentResolver.openInputStream(uri)
                    ?: throw IllegalStateException("\u8bfb\u53d6\u5931\u8d25")
                input.use { stream ->
                    FileOutputStream(file).use { output -> stream.copyTo(output) }
                }
                QiniuUploader.uploadImage(file, "adopthelp")
            } finally {
                file.delete()
            }
        }.onSuccess { url ->
            imageUrls.value = imageUrls.value + url
        }
        // Reached even when opening, copying or uploading fails, since runCatching catches the
        // exception; the URL list is then unchanged.
        loading.value = false
    }
}
