/*
 * Deletes the record named by the request's adoptionId or workId through ApiService.fetchByName,
 * reports each outcome in a message and reloads the page only after success.
 */
package app.adoption

import app.api.ApiService
import kotlinx.serialization.json.JsonObject as x_2
import util.JsonUtils

class AdoptionDeleteAction(private val request: x_2, private val viewModel: PetListViewModel) {
    suspend fun run() {
        // Prefer the adoption id, fall back to the work id
        var id = JsonUtils.orDefault("", JsonUtils.string(request, "adoptionId"))
        if (id.isBlank()) {
            id = JsonUtils.orDefault("", JsonUtils.string(request, "workId"))
        }
        // With both keys blank or absent, no request is sent.
        if (id.isBlank()) {
            viewModel.showMessage("数据异常")
            return
        }
        try {
            ApiService.fetchByName(id)
        } catch (e: Throwable) {
            viewModel.showMessage(e.message ?: "删除失败")
            return
        }
        viewModel.showMessage("删除成功")
        viewModel.fetchPage()
    }
}
