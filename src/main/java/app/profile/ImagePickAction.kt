/*
 * Takes the pending image URI once and starts a coroutine in the given scope: kind 0 hands it to
 * ChangeBackgroundAction, and any other kind hands it to AvatarUploadTask.
 */
package app.profile

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ImagePickAction(
    private val kind: Int,
    private val pendingUri: MutableState<Uri?>,
    private val selectedState: MutableState<String?>,
    private val context: Context,
    private val repository: HomeViewModel,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        val uri = pendingUri.value ?: return
        // The URI is cleared before launching, so a repeated call does nothing until a new URI is
        // set.
        pendingUri.value = null
        if (kind == 0) scope.launch { ChangeBackgroundAction(context, selectedState, repository, uri).invoke() }
        else scope.launch { AvatarUploadTask(context, selectedState, repository, uri).execute() }
    }
}
