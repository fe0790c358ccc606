/*
 * Deletes an item over the network and reports the outcome as a message through the action view
 * model.
 */
package app.pet

import app.remote.ServiceLocator
import app.session.SessionManager as ChangeNotifier
import app.ui.compose.ActionViewModel
import com.torvevel.babyfriend.core.network.ApiClient

internal suspend fun deleteItem(id: String, actions: ActionViewModel, afterSuccess: () -> Unit) {
    // runCatching turns any exception thrown during the call into the failure branch.
    runCatching { ApiClient.callApi { ServiceLocator.itemApi().deleteItem(id) } }
        .onSuccess { response ->
            actions.emitString(response.msg?.takeUnless { it.isBlank() } ?: "删除成功")
            // The change notice goes out before afterSuccess runs.
            ChangeNotifier.notifyChanged()
            afterSuccess()
        }
        .onFailure { actions.emitString(com.bumptech.glide.c_2.x0(it)) }
}
