/*
 * Validates a publish form, posts it as one JSON object, and on success emits a confirmation and
 * an empty object, then relaunches LoadPublishListTask in viewModelScope. Only five fields are
 * checked, and city, district and detailAddress may be blank. A failed post emits the exception
 * message or a fallback.
 */
package app.clue

import androidx.lifecycle.viewModelScope
import app.api.ApiService
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class PublishClueTask(
    private val imagePaths: List<String>,
    private val viewModel: UiViewModel,
    private val title: String,
    private val description: String,
    private val contactInfo: String,
    private val province: String,
    private val city: String,
    private val district: String,
    private val detailAddress: String,
) {

    suspend operator fun invoke() {
        // Checks run in this order, so only the first missing field is reported and nothing is
        // sent.
        if (imagePaths.isEmpty()) { viewModel.emitString("请上传宠物照片"); return }
        if (title.isBlank()) { viewModel.emitString("请填写核心线索"); return }
        if (description.isBlank()) { viewModel.emitString("请填写详细描述"); return }
        if (contactInfo.isBlank()) { viewModel.emitString("请填写联系方式"); return }
        if (province.isBlank()) { viewModel.emitString("请选择省市区"); return }

        val imgObjects = imagePaths.map { path ->
            buildJsonObject {
                put("url", path)
                put("type", 0)
            }
        }
        val imgArray = JsonArray(imgObjects)

        runCatching {
            ApiService.postAwardForm(
                buildJsonObject {
                    put("title", title)
                    put("description", description)
                    put("contactInfo", contactInfo)
                    put("province", province)
                    put("city", city)
                    put("district", district)
                    // Joined with no separator: province A, city B, district C and address D give
                    // ABCD.
                    put("locationName", "$province$city$district$detailAddress")
                    put("olddetailaddress", detailAddress)
                    // The images go as a JSON string such as [{"url":"p","type":0}], not as a
                    // nested array.
                    put("contentUrl", imgArray.toString())
                }
            )
        }.onSuccess {
            viewModel.emitString("发布成功")
            viewModel.emitObject(kotlinx.serialization.json.JsonObject(emptyMap()))
            // Reload the published list in the background.
            viewModel.viewModelScope.launch {
                // Launched rather than awaited, so invoke returns before the list reload finishes.
                LoadPublishListTask(viewModel).invoke()
            }
        }.onFailure { e -> viewModel.emitString(e.message ?: "发布失败") }
    }
}
