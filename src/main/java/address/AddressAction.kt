package address

import app.address.AddressViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The address card's button (app.ui.compose.ScreenContent's last kind): deletes [addressId] on [scope]. */
class AddressAction(
    private val scope: CoroutineScope,
    private val viewModel: AddressViewModel,
    private val addressId: String,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch { viewModel.deleteAddress(addressId) }
    }
}
