package app.pet

import androidx.lifecycle.viewModelScope
import app.remote.ServiceLocator
import app.ui.compose.ActionViewModel
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

/**
 * The item editor's view model (as ItemSaveAction and
 * ItemEditScreen call it): a supply is sent to ugc/item/app/add, or to ugc/item/app/update when it has an id.
 */
class EditItemViewModel : ActionViewModel() {
    fun submitItem(itemName: String, quantity: Int, isUpdate: Boolean, params: JsonObject, onSuccess: () -> Unit) {
        viewModelScope.launch {
            if (itemName.isBlank()) {
                emitString("请输入物品名称")
                return@launch
            }
            runCatching {
                ApiClient.callApi { if (isUpdate) ServiceLocator.itemApi().updateItem(params) else ServiceLocator.itemApi().addItem(params) }
            }.onSuccess { emitString("保存成功"); onSuccess() }
                .onFailure { emitString(com.bumptech.glide.c_2.x0(it)) }
        }
    }

    /** The editor's 删除, through deleteItem. */
    fun delete(itemId: String, onDeleted: () -> Unit) {
        viewModelScope.launch { deleteItem(itemId, this@EditItemViewModel, onDeleted) }
    }
}
