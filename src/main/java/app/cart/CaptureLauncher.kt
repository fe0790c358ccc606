/*
 * Turns an integer kind into a () -> Unit action. Kind 0 sets resultState to false, then either
 * requests notification permission through the PermissionHelper or opens the notification
 * settings. Other kinds store a new cache File in resultState and launch the helper with its
 * content URI, so resultState holds a Boolean or a File depending on kind.
 */
package app.cart

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import launcher.PermissionHelper
import androidx.compose.runtime.MutableState
import app.util.TextSizes
import java.io.File

// kind 0 asks for notification access; every other kind takes a photo into a cache file.
class CaptureLauncher(
    private val context: Context,
    private val launcher: PermissionHelper,
    private val resultState: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {

    /**
     * Argument order alone tells the secondary constructors apart: context first gives kind 3, the
     * avatar capture.
     */
    constructor(context: Context, resultState: MutableState<Any?>, launcher: PermissionHelper) :
        this(context, launcher, resultState, 3)

    /**
     * PermissionHelper first gives kind 0.
     */
    constructor(launcher: PermissionHelper, context: Context, resultState: MutableState<Any?>) :
        this(context, launcher, resultState, 0)

    override fun invoke() {
        when (kind) {
            0 -> {
                resultState.value = false
                // The flag is set before launching, so the dialog is requested only once; later
                // calls, and all calls below Android 13, open settings instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !TextSizes.sp.getBoolean("notify_system_asked", false)) {
                    TextSizes.sp.edit().putBoolean("notify_system_asked", true).apply()
                    launcher.launch("android.permission.POST_NOTIFICATIONS")
                    return
                }
                val intent = Intent()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                } else {
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.data = Uri.fromParts("package", context.packageName, null)
                }
                // Needed because context may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                runCatching { context.startActivity(intent) }
            }
            1 -> capture("capture_adopt_")
            2 -> capture("report_cap_")
            3 -> capture("avatar_cap_")
            4 -> capture("lostpet_cap_")
            5 -> capture("abnormal_cap_")
            6 -> capture("accounting_cap_")
            7 -> capture("daily_cap_")
            else -> capture("petavatar_cap_")
        }
    }

    private fun capture(prefix: String) {
        // For example, prefix lostpet_cap_ at time 12345 gives lostpet_cap_12345.jpg in the cache
        // directory.
        val file = File(context.cacheDir, "$prefix${System.currentTimeMillis()}.jpg")
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        // Stored before launching, so the file is already known when the result arrives.
        resultState.value = file
        launcher.launch(uri)
    }
}
