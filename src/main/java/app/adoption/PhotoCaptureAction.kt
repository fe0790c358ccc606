package app.adoption

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File

/**
 * The adoption form's 拍照 tile (PetEditForm, [kind] 0): the camera writes into a new cache file, handed out by the
 * app's FileProvider and kept in [captureFile] for CaptureResultHandler to upload. An app that declares the camera
 * permission must hold it first: [requestPermission] asks for it, and the page captures once it is granted.
 */
class PhotoCaptureAction(
    private val kind: Int,
    private val requestPermission: (Any?) -> Unit,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Any?, *>,
    private val captureFile: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        val declared = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions.orEmpty().contains(Manifest.permission.CAMERA)
        if (!declared || ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) capture()
        else requestPermission(Manifest.permission.CAMERA)
    }

    fun capture() {
        val file = File(context.cacheDir, "capture_${System.currentTimeMillis()}.jpg")
        captureFile.value = file
        launcher.launch(FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file))
    }
}
