package app.media

import androidx.activity.result.ActivityResultLauncher

/** Opens the picture picker of [launcher] (PetCollectFlowTask kind 6 hands it to the permission step). */
class LauncherAction(private val launcher: ActivityResultLauncher<String>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        launcher.launch("image/*")
    }
}
