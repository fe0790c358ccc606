package app.article

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.permission.PermissionHelper

/**
 * The QR image's long press ([app.ui.compose2.ComposeLambda]): [onSaved] saves it to the album where the app may
 * write there (Android 10 on, or the storage permission granted); else [launcher] asks for the permission.
 */
class LauncherAction(
    private val context: Context,
    private val launcher: PermissionHelper,
    private val onSaved: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        ) {
            onSaved()
        } else {
            launcher.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
}
