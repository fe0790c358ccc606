/*
 * Runs as a coroutine block that downloads an APK on the IO dispatcher, feeds download progress
 * into a Compose float state and then hands the downloaded result to ApkInstaller. Both outcomes
 * first set the shared downloading flag back to false, so the caller only has to set it to true
 * before launching. A failed install shows a long toast asking the user to allow unknown-source
 * installs. A thrown failure shows a short toast that carries the exception message.
 */
package app.ui.compose

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.update.ApkInstaller
import app.update.DownloadApkBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ApkDownloadTask(
    context: Context,
    url: String,
    fileName: String,
    expectedMd5: String,
    progress: MutableState<Float>,
    skipInstall: Boolean,
    onInstalled: () -> Unit,
    downloading: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    private val context: Context
    private val url: String
    private val fileName: String
    private val expectedMd5: String
    private val progress: MutableState<Float>
    private val skipInstall: Boolean
    private val onInstalled: () -> Unit
    private val downloading: MutableState<Boolean>
    init {
        this.context = context
        this.url = url
        this.fileName = fileName
        this.expectedMd5 = expectedMd5
        this.progress = progress
        this.skipInstall = skipInstall
        this.onInstalled = onInstalled
        this.downloading = downloading
    }
    override suspend fun invoke(scope: CoroutineScope) {
        kotlin.runCatching {
            // A blank expected MD5 is passed on as null rather than as a blank string.
            val options: String? = if (expectedMd5.isBlank()) null else expectedMd5
            @Suppress("UNCHECKED_CAST")
            val optionsValue = ProgressUpdater(progress, null) as suspend (Long, Long) -> Unit
            // The value DownloadApkBlock returns becomes the runCatching result, which onSuccess
            // passes to ApkInstaller.install.
            withContext(
                Dispatchers.IO,
                DownloadApkBlock(context, fileName, url, options, optionsValue)
            )
        }.onSuccess {
            downloading.value = false
            if (!ApkInstaller.install(context, it)) {
                // Duration 1 is Toast.LENGTH_LONG; the failure toast below uses 0,
                // Toast.LENGTH_SHORT.
                Toast.makeText(
                    context,
                    "请在系统设置中允许安装未知来源应用，授权后重新点击\"立即安装\"",
                    1
                ).show()
            } else if (!skipInstall) {
                // onInstalled runs only when install returned true and skipInstall is false.
                onInstalled.invoke()
            }
        }.onFailure {
            downloading.value = false
            val message: String? = it.message
            Toast.makeText(
                context,
                "下载失败：".plus(message ?: "未知错误"),
                0
            ).show()
        }
    }
}
