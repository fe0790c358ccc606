package app.permission

import androidx.activity.result.ActivityResultLauncher

/**
 * A page's launcher for a permission request or a capture, as the page's actions call it: [requestPermission]
 * asks for a permission (a RequestPermission launcher), [request] starts a capture into a URI (a TakePicture or
 * CaptureVideo launcher).
 */
class PermissionHelper(private val launcher: ActivityResultLauncher<*>) {
    fun requestPermission(permission: String) = launch(permission)

    fun request(uri: android.net.Uri) = launch(uri)

    @Suppress("UNCHECKED_CAST")
    private fun launch(input: Any) = (launcher as ActivityResultLauncher<Any>).launch(input)
}
