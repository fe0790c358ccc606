/*
 * Loads active records for a RecordsViewModel. It sets the loading flag and posts the request. It
 * then publishes the JSON objects found in the response, or emits the error message, and clears
 * loading after either outcome.
 */
package app.pet

import app.api.RequestType
import com.torvevel.babyfriend.core.network.BaseResponse
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

class RecordsLoader(private val viewModel: RecordsViewModel) {
    suspend fun load() {
        viewModel.mutableLoading.value = true
        runCatching {
            val params = buildMap {
                put("statusGroup", "active")
                // A blank petId leaves the key out, so the request carries only the status filter.
                if (viewModel.petId.isNotBlank()) {
                    put("petId", viewModel.petId)
                }
            }
            RequestType.KIND_5.postMap2(params)
        }.onSuccess { response ->
            val payload = (response as BaseResponse<*>).data as JsonObject?
            // The array comes under "rows", otherwise under "list"
            val rowsValue = payload?.let { JsonUtils.getField(it, "rows") }
            // "list" is consulted only when asArray yields null for "rows".
            val array = JsonUtils.asArray(rowsValue)
                ?: JsonUtils.asArray(payload?.let { JsonUtils.getField(it, "list") })
            // A null payload or a missing array gives an empty list, which replaces any earlier
            // records. Elements that are not objects are dropped.
            val items = (array ?: emptyList())
                .mapNotNull { JsonUtils.asObject(it) }
            viewModel.mutableRecords.value = items
        }.onFailure { error ->
            viewModel.emitString(error.message ?: "加载失败")
        }
        viewModel.mutableLoading.value = false
    }
}
