/*
 * Deletes a work by id through the work service and returns the response unchanged. The private
 * constructor leaves the companion's instance as the only one.
 */
package app.api

import app.remote.ServiceLocator
import com.torvevel.babyfriend.core.network.ApiClient
import com.torvevel.babyfriend.core.network.BaseResponse
import kotlinx.serialization.json.JsonObject

/** The user's works: deleting one (a draft of knowledge/drafts). */
class WorkApi private constructor() {
    suspend fun deleteWork(workId: String): BaseResponse<JsonObject> =
        ApiClient.callApi { ServiceLocator.workService().deleteWork(workId) }

    companion object {
        @JvmField val instance = WorkApi()
    }
}
