package app.pet

import app.api.ApiService2
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/**
 * 宠物记录详情加载器：按 petId 请求服务端 JSON，成功后写入 pendingFlow。
 */
class RecordDetailLoader(private val viewModel: PetRecordViewModel) {

suspend fun CoroutineScope.load() {
        val petId = viewModel.petId
        // A blank petId skips the request, so pendingFlow keeps whatever it held before.
        if (petId.isBlank()) return
        val resultOr: Result<JsonObject?> = runCatching {
            ApiService2.fetchDataOrEmpty(petId)
        }
        // A thrown error or a null body returns early, so pendingFlow is only replaced by a real
        // object.
        val data = resultOr.getOrNull() ?: return
        viewModel.pendingFlow.value = data
    }
}
