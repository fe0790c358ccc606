package app.pet

import app.api.RequestType
import com.torvevel.babyfriend.core.network.BaseResponse
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/**
 * 按 queryState 中的 petId 加载行数据（取 rows，缺失时取 list），
 * 结果写入 itemsState，完成后清除 loadingState。
 */
class LoadRowsTask(
    private val viewModel: HomeViewModel
) {
    suspend fun run() {
        val petId = viewModel.queryState.value
        // A blank id sends no request. It clears the items and still clears loadingState, as every
        // path here does.
        if (petId.isBlank()) {
            viewModel.itemsState.value = emptyList()
            viewModel.loadingState.value = false
            return
        }
        runCatching {
            RequestType.KIND_5.postMap(
                mapOf(
                    "petId" to petId,
                    "includePaused" to "true"
                )
            )
        }.onSuccess { response ->
            val data = (response as BaseResponse<*>).data as JsonObject?
            val rows: JsonArray? =
                JsonUtils.asArray(data?.let { JsonUtils.getField(it, "rows") })
                    ?: JsonUtils.asArray(data?.let { JsonUtils.getField(it, "list") })
            // Rows that are not objects are dropped. If neither "rows" nor "list" is an array, the
            // items become empty.
            viewModel.itemsState.value =
                rows?.mapNotNull { JsonUtils.asObject(it) }
                    ?: emptyList()
            viewModel.loadingState.value = false
        }.onFailure { error ->
            viewModel.emitString(error.message ?: "加载失败")
            viewModel.loadingState.value = false
        }
    }
}
