/*
 * Copies the picked image into a cache file and uploads it under the "adoptreq" prefix, then
 * appends the returned value to the result list. The loading flag is true while this runs.
 */
package app.adoption

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.upload.QiniuUploader
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * 将所选图片复制到缓存并上传，成功后把返回值追加到列表。
 */
internal class ImageCopyTask(
    private val loadingState: MutableState<Boolean>,
    private val context: Context,
    private val uri: Uri,
    private val resultState: MutableState<List<String>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        loadingState.value = true
        // Any failure, such as an unreadable uri or an upload exception, is caught here, so the
        // list stays unchanged and loading is still reset.
        runCatching {
            val output = File(context.cacheDir, "adoptreq_${System.currentTimeMillis()}.jpg")
            try {
                context.contentResolver.openInputStream(uri)?.use { input ->
                    output.outputStream().use { out -> input.copyTo(out) }
                } ?: error("读取失败")
                QiniuUploader.uploadImage(output, "adoptreq")
            } finally {
                // The cache copy is deleted whether the upload succeeds or fails.
                output.delete()
            }
        }.onSuccess { resultState.value = resultState.value + it }
        loadingState.value = false
    }
}
