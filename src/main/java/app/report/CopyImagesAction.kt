/*
 * Copies each picked image URI into a cache file, uploads it, and adds the returned string to the
 * view model's evidence list, with loadingState true during the run.
 */
package app.report

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.upload.QiniuUploader
import java.io.File
import java.io.FileOutputStream

internal class CopyImagesAction(
    private val uris: List<Uri>,
    private val loadingState: MutableState<Boolean>,
    private val viewModel: ReportViewModel,
    private val context: Context,
) {
    /** 将选中的图片复制到缓存目录并上传，最多保留 9 张；单张失败时跳过 */
    suspend fun copyImages() {
        loadingState.value = true
        uris.forEach { uri ->
            if (viewModel.evidenceUrls.value.size < 9) {
                // A failure to open, copy or upload skips only that image.
                runCatching {
                    val cacheFile = File(context.cacheDir, "report_${System.currentTimeMillis()}.jpg")
                    val stream =
                        context.contentResolver.openInputStream(uri)
                            ?: throw IllegalStateException("读取失败")
                    stream.use { input -> FileOutputStream(cacheFile).use { out -> input.copyTo(out) } }
                    QiniuUploader.uploadImage(cacheFile, "report")
                }.onSuccess { uploaded -> viewModel.addEvidenceUrl(uploaded as String) }
            }
        }
        loadingState.value = false
    }
}
