package address

import app.address.AddressViewModel
import app.article.DispatchAction
import kotlinx.coroutines.CoroutineScope

/** The address card's button (app.ui.compose.ScreenContent's last kind): app.article.DispatchAction kind 3 deletes the address. */
class AddressAction(scope: CoroutineScope, viewModel: AddressViewModel, addressId: String, kind: Int) : () -> Unit {
    private val action = DispatchAction(scope, viewModel, addressId, kind)
    override fun invoke() = action()
}
