/*
 * Fetches an article's detail JSON and copies its fields into an ArticleEditor's state. A failed
 * fetch is caught and shown as an error. applyDetail fills the title, content, testingId and image
 * URLs, then picks the source of detailState: a test-info request when there is a testingId, or a
 * value built from the cover and title. contentArrayOf accepts contentData either as a real array
 * or as a string holding one.
 */
package app.article

import app.api.RemoteApi
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive as JsonValue
import kotlinx.serialization.json.contentOrNull
import app.composeui.BreedSearchRequest
import util.JsonUtils

/**
 * 加载文章详情；失败时提示。
 */
internal suspend fun loadArticle(articleId: String, viewModel: ArticleEditor) {
    runCatching { RemoteApi.fetchDetail(articleId) }.onSuccess { applyDetail(it, viewModel) }
        .onFailure { viewModel.showError(it.message ?: "加载失败") }
}

/**
 * 填充标题、正文和配图；有 testingId 时拉取测试详情，否则有封面时用封面和标题构建详情数据。
 */
private suspend fun applyDetail(x: JsonObject, viewModel: ArticleEditor) {
    viewModel.titleState.value = JsonUtils.optString("", JsonUtils.optElement(x, "articleTitle"))
    // 正文优先取 contentHtml，没有时用 content。
    viewModel.contentState.value = JsonUtils.optString(
        JsonUtils.optString("", JsonUtils.optElement(x, "content")),
        JsonUtils.optElement(x, "contentHtml"),)
    // testingId is stored first because the branch below reads it back from the view model.
    viewModel.testingId = JsonUtils.optString("", JsonUtils.optElement(x, "testingId"))
    // 配图：contentData 可能是 JSON 数组，也可能是 JSON 数组字符串。
    contentArrayOf(x["contentData"])?.let { array ->
        viewModel.imagesState.value = array
            .mapNotNull { ((it as? JsonObject)?.get("url") as? JsonValue)?.contentOrNull }
            .filter { s -> !s.isBlank() }
    }

    // 优先用 testingId 取测试。
    val cover = JsonUtils.optString("", JsonUtils.optElement(x, "testingCover"))
    if (viewModel.testingId.isBlank()) {
        // 没有 testingId：有封面时用封面和标题构建详情数据。
        if (!cover.isBlank()) {
            // The builder gets exactly these two entries before build(). Its result replaces
            // detailState.
            val builder = BreedSearchRequest(2)
            builder.put("coverImage", cover)
            builder.put("title", JsonUtils.optString("", JsonUtils.optElement(x, "articleTitle")))
            viewModel.detailState.value = builder.build()
        }
        return
    }
    // A failed fetchInfo is swallowed, so no error is shown and detailState keeps its previous
    // value.
    runCatching { RemoteApi.fetchInfo(viewModel.testingId) }.onSuccess { viewModel.detailState.value =(it) }
}

/**
 * Returns null for null, non-primitive, blank or unparsable input, and when the parsed value is
 * not an array. For example, a string holding a one-object array yields a one-element JsonArray.
 */
private fun contentArrayOf(element: JsonElement?): JsonArray? {
    if (element is JsonArray) return element
    // JsonNull is a JsonPrimitive whose contentOrNull is null, so it also returns null here.
    val s = if (element is JsonValue) element.contentOrNull ?: return null else return null
    if (s.isBlank()) return null
    return runCatching { Json.parseToJsonElement(s) }.getOrNull() as? JsonArray
}
