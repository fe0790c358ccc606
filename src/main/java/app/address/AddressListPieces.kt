/*
 * Turns address objects from the list into drafts and draws the address page's card, editor dialog
 * and delete dialog pieces. The text helper reads each field through JsonUtils with "" as the
 * fallback argument. The editor keeps its own three field states and reports them only when 保存 is
 * tapped. Both delete buttons share deleteTargetId with the caller: each sets it back to null, and
 * only the confirm button also launches the delete.
 */
package app.address

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/* The address list's pieces that app.adoption.AddressListContent calls (shop/address), written from its calls. */

/** An address as the editor holds it: its id (null for a new one) and its three fields. */
data class AddressDraft(val id: String?, val name: String, val phone: String, val address: String)

private fun JsonObject.text(key: String) = JsonUtils.getString("", JsonUtils.getElement(this, key))

fun addressDraftOf(address: JsonObject) =
    AddressDraft(addressIdOf(address), address.text("receiverName"), address.text("receiverPhone"), address.text("address"))

/**
 * Prefers "id" and falls back to "addressId" when "id" is blank, then to null when both are blank.
 * For example, id "" with addressId "a7" gives "a7", so a draft built from such a row still counts
 * as an existing address.
 */
fun addressIdOf(address: JsonObject): String? = address.text("id").ifBlank { address.text("addressId") }.ifBlank { null }

/** One address: receiver, phone and place; a tap chooses it, 编辑 and 删除 act on it. */
@Composable
fun AddressItem(address: JsonObject, onSelect: () -> Unit, onEdit: () -> Unit, onDelete: () -> Unit) {
    // The clip comes before the background so the white fill gets rounded corners, and the
    // clickable comes before the padding so the padded edge also takes taps.
    Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(Color.White).clickable(onClick = onSelect).padding(12.dp)) {
        Text(address.text("receiverName") + "  " + address.text("receiverPhone"))
        Text(address.text("address"), color = Color.Gray)
        Row {
            // The badge shows only when isDefaultAddress returns true; otherwise the row holds
            // only the spacer and the two buttons.
            if (isDefaultAddress(address)) Text("默认", color = Color(0xFFFF6A00))
            // The weight-1 spacer takes the free width and pushes 编辑 and 删除 to the row's end.
            Spacer(Modifier.weight(1f))
            TextButton(onEdit) { Text("编辑") }
            TextButton(onDelete) { Text("删除") }
        }
    }
}

/** The editor of [draft] (a new address when null); 保存 hands the fields as typed to [onSave]. */
@Composable
fun AddressEditDialog(draft: AddressDraft?, onDismiss: () -> Unit, onSave: (AddressDraft) -> Unit) {
    // The three fields are seeded from draft on the first composition only; after that they hold
    // what the user types, and a null draft starts them all empty.
    val name = remember { mutableStateOf(draft?.name ?: "") }
    val phone = remember { mutableStateOf(draft?.phone ?: "") }
    val place = remember { mutableStateOf(draft?.address ?: "") }
    // The dialog never closes itself: 保存 passes draft's id along (null for a new address) with the
    // typed fields, and the caller decides whether to dismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton({ onSave(AddressDraft(draft?.id, name.value, phone.value, place.value)) }) { Text("保存") } },
        dismissButton = { TextButton(onDismiss) { Text("取消") } },
        title = { Text(if (draft == null) "新增地址" else "编辑地址") },
        text = {
            Column {
                OutlinedTextField(name.value, { name.value = it }, label = { Text("姓名") }, singleLine = true)
                OutlinedTextField(phone.value, { phone.value = it }, label = { Text("电话") }, singleLine = true)
                OutlinedTextField(place.value, { place.value = it }, label = { Text("详细地址") })
            }
        }
    )
}

@Composable
fun AddAddressButtonLabel() = Text("新增地址")

@Composable
fun DeleteAddressTitle() = Text("删除地址")

@Composable
fun DeleteAddressMessage() = Text("确定要删除该地址吗？")

/** 删除 deletes the address whose id [deleteTargetId] holds and closes the dialog. */
@Composable
fun DeleteAddressConfirmButton(viewModel: AddressViewModel, deleteTargetId: MutableState<String?>) =
    TextButton({
        // The id is read before the state is cleared, because clearing first would lose it.
        val id = deleteTargetId.value
        deleteTargetId.value = null
        // The delete runs in viewModelScope, so it keeps going after the dialog leaves the
        // composition; a null target does nothing.
        if (id != null) viewModel.viewModelScope.launch { viewModel.deleteAddress(id) }
    }) { Text("删除") }

@Composable
fun DeleteAddressCancelButton(deleteTargetId: MutableState<String?>) =
    TextButton({ deleteTargetId.value = null }) { Text("取消") }
