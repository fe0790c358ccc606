/*
 * Holds the address list for the UI and checks the address form before saving. The list is written
 * through mutableRows and read through the read-only rows flow. loadAddresses starts a coroutine
 * that fetches the list into mutableRows. saveAddress checks the fields in order. The first failed
 * check launches its prompt coroutine and stops. If every check passes, it builds the request body
 * and launches the save, and the save reloads the list when it succeeds.
 */
package app.address

import app.composeui.BreedSearchRequest as RequestParams
import app.ui.compose.ActionViewModel
import androidx.lifecycle.viewModelScope
import java.util.regex.Pattern
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

class AddressViewModel3 : ActionViewModel() {
    /**
     * Filled by loadAddressesCoroutine, which replaces the whole list with each successful fetch.
     */
    val mutableRows = MutableStateFlow<List<JsonObject>>(emptyList())
    @JvmField var loading = false
    val rows: StateFlow<List<JsonObject>> = mutableRows.asStateFlow()

    fun loadAddresses() {
        viewModelScope.launch { loadAddressesCoroutine(this@AddressViewModel3) }
    }

    fun saveAddress(form: AddressFormState) {
        val name = form.receiverName
        if (name.isBlank()) {
            viewModelScope.launch { emptyNamePromptCoroutine(this@AddressViewModel3) }
            return
        }
        val phone = form.receiverPhone
        // Requires exactly 11 digits, starting with 1 and then a digit from 3 to 9: "13812345678"
        // passes, while "12812345678" and "1381234567" fail.
        if (!Pattern.compile("^1[3-9]\\d{9}$").matcher(phone).matches()) {
            viewModelScope.launch { invalidPhonePromptCoroutine(this@AddressViewModel3) }
            return
        }
        val province = form.province
        if (province.isBlank()) {
            viewModelScope.launch { regionPromptCoroutine(this@AddressViewModel3) }
            return
        }
        val detail = form.address
        if (detail.isBlank()) {
            viewModelScope.launch { detailAddressPromptCoroutine(this@AddressViewModel3) }
            return
        }
        val id = form.addressId
        // A blank addressId marks a new address, so addressId is only put into the body when
        // editing an existing one.
        val isNew = id.isBlank()
        val params = RequestParams(2)
        if (!isNew) params.put("addressId", id)
        params.put("receiverName", name)
        params.put("receiverPhone", phone)
        params.put("province", province)
        params.put("city", form.city)
        params.put("district", form.district)
        params.put("address", detail)
        // Sent as a number, 1 or 0, rather than as a boolean.
        params.putNumber("isDefault", if (form.isDefault) 1 else 0)
        val body = params.build()
        // Becomes isEdit, which makes saveAddressCoroutine use the update call instead of the
        // create call.
        val flag = !isNew
        viewModelScope.launch { saveAddressCoroutine(flag, body, this@AddressViewModel3) }
    }
}
