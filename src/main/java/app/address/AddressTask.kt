package app.address

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The new-address form's save (app.adoption.ActionRunner, its kinds past 5): sends the name, phone
 * and address states through AddressViewModel.saveAddress, which refuses an empty one with its
 * message, and empties the form once the address is added.
 */
class AddressTask(
    private val viewModel: AddressViewModel,
    private val nameState: MutableState<*>,
    private val phoneState: MutableState<*>,
    private val addressState: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val saved = viewModel.saveAddress(nameState.value as String, phoneState.value as String, addressState.value as String)
        if (saved) {
            (nameState as MutableState<String>).value = ""
            (phoneState as MutableState<String>).value = ""
            (addressState as MutableState<String>).value = ""
        }
    }
}
