/*
 * Sends the exchange of the selected record to the chosen address, skipping the call while
 * exchanging is set. It returns silently when no record is selected, and asks for an address when
 * none is set. On success it closes the dialog and reloads the records and the pending count; on
 * failure it emits the error message.
 */
package app.checkin

import app.api.RequestType
import util.JsonUtils
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun submitExchangeTask(viewModel: ExchangeViewModel) {
    if (viewModel.exchanging) {
        return
    }
    val selectedRecord = viewModel.selectedRecord.value ?: return
    val addressId = viewModel.selectedAddressId.value
    if (addressId.isNullOrBlank()) {
        viewModel.emitString("请选择收货地址")
        return
    }
    // The finally block clears the flag even if the request or the success handling throws.
    viewModel.exchanging = true
    try {
        val recordId = JsonUtils.asStringOrDefault("", JsonUtils.getValue(selectedRecord, "recordId"))
        val result = runCatching {
            RequestType.CUSTOM.sendMapWithAward(
                linkedMapOf(
                    "recordId" to recordId,
                    "addressId" to addressId
                )
            )
        }
        if (result.isSuccess) {
            viewModel.emitString("兑换成功")
            viewModel.selectedRecord.value = null
            viewModel.loadRecords()
            viewModel.viewModelScope.launch {
                loadPendingCountTask(viewModel)
            }
        }
        result.exceptionOrNull()?.let { viewModel.emitString(it.message ?: "兑换失败") }
    } finally {
        viewModel.exchanging = false
    }
}
