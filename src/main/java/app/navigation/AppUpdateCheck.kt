/*
 * Publishes a newer app build to VersionHolder.latestVersion, but only for a logged-in user whose
 * profile downloadUrl passes StringUtils.isNotEmpty. It reads the installed version code, asks the
 * server through RequestType.CLAIM.checkUpdate, and compares that with the remote versionCode. An
 * early return leaves latestVersion unchanged.
 */
package app.navigation

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import app.api.RequestType
import app.session.LoginState
import app.update.VersionHolder
import app.util.StringUtils
import util.JsonUtils

suspend fun checkAppUpdate(user: kotlinx.serialization.json.JsonObject?, loginState: androidx.compose.runtime.State<LoginState>, context: Context) {
    if (user == null || loginState.value != LoginState.LoggedIn) {
        return
    }
    if (!StringUtils.isNotEmpty(
            JsonUtils.optString(
                "",
                JsonUtils.getField(user, "downloadUrl"),
            ),
        )
    ) {
        return
    }
    // If the lookup fails the version is taken as 0, so any remote code above 0 counts as newer.
    val packageInfo: PackageInfo? = runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()
    val currentVersionCode = if (packageInfo == null) {
        0L
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        packageInfo.longVersionCode
    } else {
        @Suppress("DEPRECATION")
        packageInfo.versionCode.toLong()
    }
    val remote = runCatching { RequestType.CLAIM.checkUpdate("android", currentVersionCode) }.getOrNull()
    // A missing or unparsable versionCode becomes 0, which never beats the installed code. For
    // example, installed 41 and remote "42" stores the reply, while "abc" clears it to null.
    val remoteVersionCode = remote?.let { JsonUtils.getField(it, "versionCode") }?.let { JsonUtils.optString("0", it).toLongOrNull() } ?: 0L
    VersionHolder.latestVersion.value = if (remote != null && remoteVersionCode > currentVersionCode) remote else null
}
