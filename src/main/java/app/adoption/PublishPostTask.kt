/*
 * Validates a help post's inputs, packs the photo URIs into a JSON array string and sends the post
 * through ApiService.putAwardForm, reporting the outcome with showMessage. state.backingFlow acts
 * as an in-progress flag: it is checked first, set just before the request and cleared afterwards,
 * so a run started while another is pending returns at once. A successful post also emits an empty
 * JsonObject through emitObject.
 */
package app.adoption

import app.api.ApiService
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException

class PublishPostTask(
    private val state: AdoptHelpViewModel,
    private val photoUris: List<String>,
    private val title: String,
    private val description: String,
    private val province: String,
    private val city: String,
    private val district: String,
    private val isSeries: Int,
    private val iffrist: Int,
    private val oldDetailAddress: String
) : suspend (CoroutineScope) -> Unit {
    /** Launched as PublishHelpJob (SubmitAction). */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Returns without a message while an earlier submission is still marked in progress.
        if (state.backingFlow.value == true) return
        // The checks run in a fixed order and only the first failing one shows its message, so a
        // post with neither photos nor a title reports only the photo message.
        if (photoUris.isEmpty()) {
            state.showMessage("请上传宠物照片")
            return
        }
        if (title.isBlank()) {
            state.showMessage("请填写标题")
            return
        }
        if (description.isBlank()) {
            state.showMessage("请填写内容")
            return
        }
        if (province.isBlank() || city.isBlank() || district.isBlank()) {
            state.showMessage("请选择救助地点")
            return
        }

        val list = ArrayList<JsonObject>()
        photoUris.forEach { uri ->
            val b = buildJsonObject {
                put("url", uri)
                put("type", 0)
            }
            list.add(b)
        }
        // Each URI becomes {"url": uri, "type": 0}, and the whole array is sent as one string
        // field rather than as nested JSON.
        val contentUrl = JsonArray(list).toString()
        state.backingFlow.value = true
        runCatching {
            val body = buildJsonObject {
                put("title", title)
                put("description", description)
                // isSeries is sent as a string, while iffrist stays a number.
                put("isSeries", isSeries.toString())
                put("iffrist", iffrist)
                val seriesId = ""
                if (!seriesId.isBlank()) put("seriesId", seriesId)
                put("olddetailaddress", oldDetailAddress)
                // The parts are joined without separators, so A省, B市, C区 and D路 give A省B市C区D路.
                put("locationName", province + city + district + oldDetailAddress)
                put("province", province)
                put("city", city)
                put("district", district)
                put("contentUrl", contentUrl)
            }
            ApiService.putAwardForm(body)
        }
            .onSuccess {
                state.showMessage("添加成功")
                state.emitObject(JsonObject(emptyMap()))
            }
            .onFailure { e ->
                if (e is CancellationException) {
                    state.backingFlow.value = false
                    throw e
                }
                state.showMessage(e.message ?: "发布失败")
            }
        // Runs after both success and failure because runCatching catches the request's
        // exceptions; a cancellation clears the flag in onFailure and is rethrown.
        state.backingFlow.value = false
    }
}
