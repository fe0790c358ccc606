/*
 * Sends a built address body, using one call for edits and another for creation. On success it
 * emits a text, then an empty object, reloads the list and refreshes the session.
 */
package app.address

import app.api.ApiRequests
import kotlinx.serialization.json.JsonObject
import app.session.SessionManager

// isEdit is true when the form already carries an address id
suspend fun saveAddressCoroutine(isEdit: Boolean, request: JsonObject, viewModel: AddressViewModel3) {
    runCatching {
        // runCatching catches a failure from either call, and its message or a fallback text is
        // emitted.
        if (isEdit) ApiRequests.sendObject(request) else ApiRequests.postObjectWithAward(request)
    }.onSuccess {
        viewModel.emitString("保存成功")
        viewModel.emitObject(JsonObject(emptyMap()))
        viewModel.loadAddresses()
        SessionManager.refresh()
    }.onFailure {
        viewModel.emitString(it.message ?: "保存失败")
    }
}
