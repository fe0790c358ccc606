/*
 * Fetches one record by id and hands it to PayViewModel in order: the raw object, then the object
 * entries of its "data" array, then clearing loading; a failure emits only a message.
 */
package app.address

import app.api.ApiRequests
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/**
 * 加载物流详情
 */
internal suspend fun loadOrder(orderId: String, viewModel: PayViewModel) {
    runCatching {
        ApiRequests.fetchObject(orderId)
    }.onSuccess { obj ->
        viewModel.emitResult(obj)

        val data = JsonUtils.optArray(JsonUtils.field(obj, "data"))

        // A missing array gives an empty list, and non-object elements are dropped.
        val items = data
            ?.mapNotNull { it as? JsonObject }
            ?: emptyList()

        // 更新列表
        viewModel.emitList(items)
        viewModel.markLoaded()
    }.onFailure {
        viewModel.emitString(it.message ?: "查询物流失败")
    }
}
