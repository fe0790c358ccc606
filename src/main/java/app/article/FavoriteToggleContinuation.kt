/*
 * Toggles an item's favorite flag by calling one of two endpoints, chosen from the cached
 * favoriteStatus, and rewrites that flag on success.
 */
package app.article

import app.api.RemoteApi as ArticleApi
import app.util.CommonUtils
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class FavoriteToggleContinuation(val statusId: String, val viewModel: ArticleCoverViewModel) {

    suspend fun invoke() {
        val current = viewModel.coverUrlSource.value
        val isFav = CommonUtils.isSettingEqual(current, "favoriteStatus", "0", "1")

        val result = runCatching {
            if (isFav) ArticleApi.checkActivity(statusId)
            else ArticleApi.joinActivity(statusId)
        }.exceptionOrNull()

        // A null exception means the call succeeded. The message names the action just done, even
        // though it goes through showError.
        if (result == null) {
            viewModel.showError(if (isFav) "已取消收藏" else "已收藏")
            // This copies the object with favoriteStatus set to 0 after removing or 1 after
            // adding. A null cover is left unchanged.
            viewModel.coverUrlSource.value?.let { old ->
                viewModel.coverUrlSource.value = JsonObject(old.toMutableMap().apply {
                    put("favoriteStatus", JsonPrimitive(if (isFav) 0 else 1))
                })
            }
        } else {
            viewModel.showError(result.message ?: "操作失败")
        }
    }
}
