/*
 * Loads the active pets once into HomeViewModel, setting its loading flag true on success and
 * failure alike, and then always re-derives the pet flags.
 */
package app.home

import app.api.RequestType
import com.torvevel.babyfriend.core.network.BaseResponse
import util.JsonUtils

internal class ActivePetsLoader(private val viewModel: HomeViewModel) {
    suspend fun run() {
        runCatching {
            RequestType.FETCH.postMap2(mapOf("statusGroup" to "active")) as BaseResponse<*>
        }.onSuccess { resp ->
            val list = JsonUtils.asArray(resp.data?.let { JsonUtils.getElement(it, "rows") })
                ?: JsonUtils.asArray(resp.data?.let { JsonUtils.getElement(it, "list") })
            // Entries that are not objects are dropped, and a response with neither rows nor list
            // clears the pets.
            viewModel.petsMutable.value = list?.mapNotNull { JsonUtils.asObject(it) } ?: emptyList()
            viewModel.loadingMutable.value = true
        }.onFailure { throwable ->
            viewModel.emitString(throwable.message ?: "加载失败")
            viewModel.loadingMutable.value = true
        }
        viewModel.refreshPetFlags()
    }
}
