/*
 * Sends a status change for one item, putting its itemId (JsonNull when absent) and the action
 * string into the updateItemStatus body. On success it shows the server message or a default text,
 * notifies SessionManager, reloads the list from page one and then runs the caller's callback. On
 * failure it only emits an error message.
 */
package app.pet

import app.request.RequestParams
import app.remote.ServiceLocator
import com.torvevel.babyfriend.core.network.ApiClient
import app.composeui.BreedSearchRequest
import app.session.SessionManager
import util.JsonUtils
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

internal class RecordActionTask(
    private val params: JsonObject?,
    private val action: String,
    private val viewModel: RecordListViewModel,
    private val onSuccess: () -> Any?,
) {
    suspend fun run() {
        Result.runCatching {
            BreedSearchRequest(2)
                .also { request ->
                    request.put(
                        "itemId",
                        JsonUtils.getElement(params, "itemId") ?: JsonNull
                    )
                    RequestParams.put(request, "action", action)
                }
                .build()
                .let { body -> ApiClient.callApi { ServiceLocator.itemApi().updateItemStatus(body) } }
        }.onSuccess { result ->
            viewModel.emitString(result.msg ?: "操作成功")
            SessionManager.onSessionChanged()
            viewModel.reset()
            onSuccess()
        }.onFailure { exception ->
            viewModel.emitString(com.bumptech.glide.c_2.x0(exception))
        }
    }
}
