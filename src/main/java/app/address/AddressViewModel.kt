package app.address

import androidx.lifecycle.viewModelScope
import app.api.ApiRequests
import app.session.SessionManager
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class AddressViewModel : ActionViewModel() {
    /** The addresses to choose from (reload), the chosen one's index, and whether the user chose it. */
    val rows = MutableStateFlow<List<JsonObject>>(emptyList())
    val selectedIndex = MutableStateFlow(0)
    var userSelected = false

    /** Loads the addresses again; until the user has chosen one, the default address is chosen. */
    fun reload() {
        viewModelScope.launch {
            runCatching { ApiRequests.requestPage(mapOf("pageNum" to "1", "pageSize" to "50")) }
                .onSuccess { page ->
                    rows.value = page.rows
                    if (!userSelected) selectedIndex.value = page.rows.indexOfFirst(::isDefaultAddress).coerceAtLeast(0)
                }
                .onFailure { emitString(it.message ?: "加载失败") }
        }
    }

    /**
     * Fields are checked in order and only the first blank one is reported, so at most one message
     * is emitted per call. Returns true only when the request succeeded.
     */
    suspend fun saveAddress(name: String, phone: String, address: String): Boolean {
        if (name.isBlank()) {
            emitString("请填写姓名")
            return false
        }
        if (phone.isBlank()) {
            emitString("请填写电话")
            return false
        }
        if (address.isBlank()) {
            emitString("请填写详细地址")
            return false
        }
        val result = runCatching {
            ApiRequests.createAddress(buildJsonObject {
                put("receiverName", name)
                put("receiverPhone", phone)
                put("address", address)
            })
        }
        result.onSuccess {
            emitString("添加成功")
            // Success emits the message first, then an empty object, and only then refreshes the session.
            emitObject(JsonObject(emptyMap()))
            SessionManager.refresh()
        }
        result.onFailure {
            // Falls back to a fixed text when the exception has no message. The return leaves
            // saveAddress itself.
            emitString(it.message ?: "添加失败")
            return false
        }
        return true
    }

    /** The user chooses [address] (AddressListContent's row tap). */
    fun selectAddress(address: JsonObject) {
        userSelected = true
        selectedIndex.value = rows.value.indexOf(address).coerceAtLeast(0)
    }

    /** The address editor's 保存: the draft's fields go to [saveAddress]. */
    fun saveAddress(draft: AddressDraft) {
        viewModelScope.launch { saveAddress(draft.name, draft.phone, draft.address) }
    }

    suspend fun deleteAddress(id: String) {
        runCatching { ApiRequests.deleteAddress(id) }
            .onSuccess {
                emitString("删除成功")
                emitObject(JsonObject(emptyMap()))
            }
            .onFailure { emitString(it.message ?: "删除失败") }
    }
}
