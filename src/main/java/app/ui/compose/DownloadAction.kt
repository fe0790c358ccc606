/*
 * Handles an install-or-download button. When flag is set, it installs the existing target file at
 * once. Otherwise it raises the downloading flag, resets progress to 0 and launches an
 * ApkDownloadTask in the supplied scope, and that task later clears the flag. A blank URL stops
 * only the download path.
 */
package app.ui.compose

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.update.ApkInstaller
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

internal class DownloadAction(
    url: String,
    flag: Boolean,
    context: Context,
    targetFile: File,
    autoInstall: Boolean,
    onSuccess: () -> Unit,
    scope: CoroutineScope,
    downloading: MutableState<Boolean>,
    progress: MutableState<Float>,
    appName: String,
    packageName: String
) : () -> Unit {
    private val url: String
    private val requestPermission: Boolean
    private val context: Context
    private val targetFile: File
    private val autoInstall: Boolean
    private val onSuccess: () -> Unit
    private val scope: CoroutineScope
    private val downloading: MutableState<Boolean>
    private val progress: MutableState<Float>
    private val appName: String
    private val packageName: String
    init {
        this.url = url
        requestPermission = flag
        this.context = context
        this.targetFile = targetFile
        this.autoInstall = autoInstall
        this.onSuccess = onSuccess
        this.scope = scope
        this.downloading = downloading
        this.progress = progress
        this.appName = appName
        this.packageName = packageName
    }
    override fun invoke() {
        // The URL check is skipped when only installing, because that path never uses url.
        if (url.isBlank() && !requestPermission) {
            Toast.makeText(context, "下载地址为空", Toast.LENGTH_SHORT).show()
            return
        }
        if (requestPermission) {
            // Uses the same outcome rule as ApkDownloadTask: a refused install gets a long toast,
            // and onSuccess runs only after a successful install when autoInstall is false.
            if (!ApkInstaller.install(context, targetFile)) {
                Toast.makeText(context, "请在系统设置中允许安装未知来源应用，授权后重新点击\"立即安装\"", Toast.LENGTH_LONG).show()
            } else if (!autoInstall) {
                onSuccess.invoke()
            }
            return
        }
        // Both states are set before launch so the UI shows a fresh download right away.
        downloading.value = true
        progress.value = 0.0f
        val task = ApkDownloadTask(context, url, appName, packageName, progress, autoInstall, onSuccess, downloading)
        // ApkDownloadTask is a suspend (CoroutineScope) -> Unit, so it can be passed directly as
        // the launch block.
        scope.launch(block = task)
    }
}
