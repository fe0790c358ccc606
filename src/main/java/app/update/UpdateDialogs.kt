package app.update

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.compose.UpdateDialogContent
import kotlinx.serialization.json.JsonObject
import util.JsonUtils
import java.io.File

/** The app-update dialog over a found version (the update check's or an update push's [info]). */
object UpdateDialogs {
    private fun field(info: JsonObject, vararg keys: String): String =
        keys.asSequence().map { JsonUtils.getString("", JsonUtils.getElement(info, it)) }.firstOrNull { it.isNotBlank() }.orEmpty()

    @JvmStatic
    @Composable
    fun updateDialog(info: JsonObject, onDismiss: () -> Unit) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // Each field falls back through alternative keys until a non-blank value turns up.
        val versionName = field(info, "versionName", "appVersion", "version")
        val content = field(info, "updateContent", "description", "updateLog", "remark")
        val downloadUrl = field(info, "downloadUrl", "appUrl", "url")
        val forceValue = field(info, "forceUpdate", "isForce")
        // Only "1" or "true" in any case marks the update as forced.
        val force = forceValue == "1" || forceValue.equals("true", ignoreCase = true)
        val versionCode = field(info, "versionCode").toLongOrNull() ?: 0L
        val fileSize = field(info, "fileSize").toLongOrNull() ?: 0L
        val md5 = field(info, "fileMd5", "md5")
        // A positive versionCode goes into the file name, so downloads of different versions don't overwrite each other.
        val fileName = if (versionCode > 0L) "babyfriend_update_v" + versionCode + ".apk" else "babyfriend_update.apk"
        val apkFile = remember(info, fileName) { File(context.externalCacheDir ?: context.cacheDir, fileName) }
        // A file counts as downloaded when it is non-empty and, if fileSize is known, its length matches exactly.
        val downloaded = apkFile.exists() && apkFile.length() > 0L && (fileSize <= 0L || apkFile.length() == fileSize)
        val downloading = remember(info) { mutableStateOf(false) }
        val progress = remember(info) { mutableStateOf(0.0f) }
        // Neither a running download nor a forced update can be dismissed.
        val dismissible = !downloading.value && !force
        Dialog({ if (dismissible) onDismiss() }, DialogProperties(dismissOnBackPress = dismissible, dismissOnClickOutside = dismissible)) {
            UpdateDialogContent(versionName, content, progress, downloading, force, onDismiss, downloadUrl, downloaded, context, apkFile, scope, fileName, md5, 1)()
        }
    }
}
