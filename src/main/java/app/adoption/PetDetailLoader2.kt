/*
 * Fetches one pet record by id and fills the view model with the raw object, a favorited flag and
 * a fallback image list; a failed fetch only emits a message and leaves every flow unchanged.
 */
package app.adoption

import app.api.ApiService
import util.JsonUtils
import app.util.StringUtils

class PetDetailLoader2(
    private val petId: String,
    private val viewModel: PetDetailViewModel
) {
    suspend fun load() {
        runCatching {
            ApiService.queryData(petId)
        }.onSuccess { response ->
                viewModel.detail.value = response
                // Only the text "1" or "true" counts as favorited; any other value, or no field at
                // all, leaves the flag false.
                val collectVal = JsonUtils.getStringOrDefault("0", JsonUtils.getField(response, "isCollect"))
                viewModel.favorited.value = collectVal == "1" || collectVal == "true"
                // Images come from contentUrl, then petImages, then the cover image alone; a
                // source that yields an empty list counts as missing.
                var urls: List<String>? = PetDetailViewModel.parseImageUrls(response["contentUrl"])?.takeIf { it.isNotEmpty() }
                if (urls == null) {
                    urls = PetDetailViewModel.parseImageUrls(response["petImages"]).takeIf { !it.isNullOrEmpty() }
                        ?: run {
                            val cover = JsonUtils.getStringOrDefault("", JsonUtils.getField(response, "coverImage"))
                            if (!StringUtils.isBlank(cover)) listOf(cover) else emptyList()
                        }
                }
                viewModel.imageUrls.value = urls
        }.onFailure { e ->
            viewModel.emitString(e.message ?: "加载失败")
        }
    }
}
