/*
 * Shows the user's delivery addresses and an inline form for adding one. AddressViewModel3 owns
 * the rows and saves edited forms, while AddressViewModel adds and deletes addresses. Each event
 * on AddressViewModel's objectEvents makes the list reload. The add form's three states are shared
 * with the ActionRunner that saves them. A non-null editing value opens the edit form for the row
 * chosen.
 */
package app.address

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import util.JsonUtils

/**
 * The delivery addresses (shop/address, e_2.O): the user's addresses (AddressViewModel3's list),
 * each edited in the address form or deleted, and a new one added by name, phone and address
 * (AddressViewModel.saveAddress, which refuses an empty one of them with its message).
 */
@Composable
fun AddressScreen(onBack: () -> Unit) {
    // The list model saves both the set-default copy and the edited form, while the other model
    // handles adding and deleting.
    val list: AddressViewModel3 = viewModel()
    val viewModel: AddressViewModel = viewModel()
    c_2.K("shop_address")
    c_2.G(viewModel.stringEvents)
    c_2.G(list.stringEvents)
    // The list loads once for its view model.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(list, DismissLambda(list, null) as suspend CoroutineScope.() -> Unit)
    // collect never returns, so this effect stays alive for as long as the screen is composed and
    // reloads the list once for every event.
    LaunchedEffect(Unit) {
        // A saved or deleted address reloads the list.
        viewModel.objectEvents.collect { list.loadAddresses() }
    }
    // Delegating through collectAsState recomposes the LazyColumn each time the rows flow emits a
    // new list.
    val addresses by list.rows.collectAsState()
    // The states are kept as objects as well as delegates, because ActionRunner needs the
    // MutableState objects themselves.
    val nameState = remember { mutableStateOf("") }
    val phoneState = remember { mutableStateOf("") }
    val addressState = remember { mutableStateOf("") }
    var name by nameState
    var phone by phoneState
    var address by addressState
    // This scope is tied to the screen's composition, so a save that is still running is cancelled
    // when the screen leaves.
    val scope = rememberCoroutineScope()
    // A null value means no edit form is shown.
    var editing by remember { mutableStateOf<AddressFormState?>(null) }
    e_2.G("收货地址", onBack) {
        LazyColumn(Modifier.fillMaxSize().padding(10.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // Delete reads only the "addressId" key, while set-default saves a copy of the row's
            // form with isDefault set to true.
            items(addresses) { row ->
                ReceiverInfoCard(
                    receiver = row,
                    onEdit = { editing = com.bumptech.glide.d_2.z0(row) },
                    onSetDefault = { list.saveAddress(com.bumptech.glide.d_2.z0(row).copy(isDefault = true)) },
                    onDelete = { viewModel.viewModelScope.launch { viewModel.deleteAddress(JsonUtils.getString("", JsonUtils.getElement(row, "addressId"))) } },
                )
            }
            // The add form is the list's last item, so it scrolls together with the addresses
            // above it.
            item {
                Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(Color.White).padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    AddressFieldLambdas.titleLambda(currentComposer, 0)
                    OutlinedTextField(name, { name = it }, label = { AddressFieldLambdas.nameLambda(currentComposer, 0) }, singleLine = true)
                    OutlinedTextField(phone, { phone = it }, label = { AddressFieldLambdas.phoneLambda(currentComposer, 0) }, singleLine = true)
                    OutlinedTextField(address, { address = it }, label = { AddressFieldLambdas.detailAddressLambda(currentComposer, 0) })
                    // The save is ActionRunner's address kind, which launches AddressTask in scope.
                    val save = remember(scope, viewModel) { app.adoption.ActionRunner(scope, viewModel, nameState, phoneState, addressState, 6) }
                    e_2.E("保存地址") { save() }
                }
            }
        }
    }
    // onSave only clears editing, while onChange first saves the form through the list model and
    // then clears it; either way the form goes away.
    editing?.let { form ->
        AddressEditForm(initialState = form, onSave = { editing = null }, onChange = { list.saveAddress(it); editing = null })
    }
}
