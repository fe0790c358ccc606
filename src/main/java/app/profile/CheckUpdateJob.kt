/*
 * Asks for the latest Android version for the installed versionCode and clears the loading flag.
 * It then either hands the response to updateInfo for the caller to show, or shows a toast saying
 * no update exists. A failed request shows a toast with the error message.
 */
package app.profile

import android.content.Context
import android.widget.Toast
import kotlinx.serialization.json.JsonObject
import util.JsonUtils
import androidx.compose.runtime.MutableState
import app.api.RequestType

suspend fun checkUpdateJob(versionCode: Long, context: Context, channel: String, loading: MutableState<Boolean>, updateInfo: MutableState<Any?>) {
    val result = kotlin.runCatching {
        RequestType.FETCH.checkUpdate("android", versionCode)
    }
    loading.value = false
    if (result.isSuccess) {
        val update: JsonObject? = result.getOrNull()
        if (update != null) {
            // The version is read from versionCode first. If that field is missing or is not a
            // whole number, versionNum is tried, and anything that cannot be parsed falls back to
            // 0.
            val latestVersion = kotlin.runCatching { JsonUtils.stringOr("0", JsonUtils.getString(update, "versionCode")).toLong() }
                .getOrElse { JsonUtils.stringOr("0", JsonUtils.getString(update, "versionNum")).toLongOrNull() ?: 0L }
            // Installed 5 and latest 5 shows the toast, while latest 6 sets updateInfo. A latest
            // of 0 is not above versionCode, so the toast is shown as well.
            if (latestVersion <= versionCode) {
                Toast.makeText(context, "当前已是最新版本v" + channel.ifBlank { "1.0.0" }, Toast.LENGTH_SHORT).show()
            } else {
                updateInfo.value = update
            }
        } else {
            Toast.makeText(context, "当前已是最新版本v" + channel.ifBlank { "1.0.0" }, Toast.LENGTH_SHORT).show()
        }
    }
    result.exceptionOrNull()?.let {
        loading.value = false
        Toast.makeText(context, "检查更新失败：" + (it.message ?: "网络异常"), Toast.LENGTH_SHORT).show()
    }
}
