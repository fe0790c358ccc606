/*
 * Submits a receipt confirmation for one applyId and shows the outcome message. On success, it
 * also reloads the rows for the current status value.
 */
package app.article

import app.api.RemoteApi

suspend fun RecordViewModel.confirmReceipt(applyId: String) {
    runCatching { RemoteApi.submitForm(mapOf("applyId" to applyId)) }
        .onSuccess {
            showMessage("确认收货成功")
            loadRows(status.value)
        }
        .onFailure { showMessage(it.message ?: "确认失败") }
}
