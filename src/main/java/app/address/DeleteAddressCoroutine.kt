package app.address

import app.api.ApiRequests
import app.session.SessionManager

/**
 * Deletes the address by id. On success it emits a fixed text, reloads the list and refreshes the
 * session. On failure it emits the exception message, or a fallback text when there is none.
 */
suspend fun deleteAddressCoroutine(addressId: String, viewModel: AddressViewModel3) {
    runCatching {
        ApiRequests.requestById(addressId)
    }.onSuccess {
        viewModel.emitString("删除成功")
        viewModel.loadAddresses()
        SessionManager.refresh()
    }.onFailure {
        viewModel.emitString(it.message ?: "删除失败")
    }
}
