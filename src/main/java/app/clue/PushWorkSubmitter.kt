/*
 * Sends one push request for a work id and title. It then reports success or the error message
 * through the view model, and emits a null object only on success.
 */
package app.clue

import app.api.ApiService2
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class PushWorkSubmitter(
    private val workId: String,
    private val title: String,
    private val callback: PushWorkViewModel,
) {
    suspend fun submit() {
        runCatching {
            ApiService2.submitRequest(
                buildJsonObject { put("workId", workId); put("title", title) }
            )
        }.onSuccess {
            callback.showMessage("推送成功")
            callback.emitObject(null)
        }.onFailure {
            callback.showMessage(it.message ?: "推送失败")
        }
    }
}
