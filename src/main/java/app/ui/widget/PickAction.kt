package app.ui.widget

import app.permission.PermissionHelper

/** The add tile's click ([app.ui.compose2.ComposeLambda] kind 5): kind 11 opens the picker of one image. */
class PickAction(private val launcher: PermissionHelper, private val kind: Int) : () -> Unit {
    override fun invoke() {
        launcher.requestPermission("image/*")
    }
}
