/*
 * Loads an article's detail, then a first feed page and a statistics page, and writes each result
 * into the view model's sources. The detail object fills coverUrlSource, its banner URLs fill
 * rowsSource and its participant objects fill pageSource. The three requests run one after
 * another, and each is caught on its own. Only a failed detail call is shown to the user, and the
 * later requests still run after it.
 */
package app.article

import app.api.RemoteApi as ArticleApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import util.JsonUtils

class ArticleDetailLoadContinuation(val articleId: String, val viewModel: ArticleCoverViewModel) {

    suspend operator fun invoke() {
        val detailResult = runCatching { ArticleApi.fetchInfo(articleId) }
        detailResult.onSuccess { data ->
            viewModel.coverUrlSource.value = data

            // Banners: either a JSON array or a string that holds one
            val banners = run {
                // A missing key, an element that is neither array nor string, a blank string or a
                // string that does not parse as an array each give an empty list, not an error.
                val elem = data["bannerUrlList"] ?: return@run emptyList<String>()
                val arr = when {
                    elem is JsonArray -> elem
                    elem is JsonPrimitive -> {
                        val raw = elem.contentOrNull
                        if (raw.isNullOrBlank()) return@run emptyList<String>()
                        (runCatching { Json.parseToJsonElement(raw) }.getOrNull() as? JsonArray)
                            ?: return@run emptyList<String>()
                    }
                    else -> return@run emptyList<String>()
                }
                // Object items go through JsonUtils with the "url" key, string and number items
                // give their content, and JSON null or nested arrays are dropped. Blank results
                // are then filtered out, so ["a", 3, null] yields ["a", "3"].
                arr.mapNotNull { item ->
                    when (item) {
                        is JsonObject -> JsonUtils.orDefault("", JsonUtils.getString(item, "url"))
                        is JsonPrimitive -> item.contentOrNull
                        else -> null
                    }
                }.filter { it.isNotBlank() }
            }
            viewModel.rowsSource.value = banners

            // Participants
            val participants = run {
                val elem = data["appliedUserList"] ?: return@run emptyList<JsonObject>()
                val arr = when {
                    elem is JsonArray -> elem
                    elem is JsonPrimitive -> {
                        val raw = elem.contentOrNull ?: return@run emptyList<JsonObject>()
                        if (raw.isBlank()) return@run emptyList<JsonObject>()
                        (runCatching { Json.parseToJsonElement(raw) }.getOrNull() as? JsonArray)
                            ?: return@run emptyList<JsonObject>()
                    }
                    else -> return@run emptyList<JsonObject>()
                }
                // This uses the same fallback as the banners, but only object entries are kept, so
                // plain strings or numbers in the list are skipped.
                arr.filterIsInstance<JsonObject>()
            }
            viewModel.pageSource.value = participants
        }
        // When the detail call fails, coverUrlSource, rowsSource and pageSource keep their earlier
        // values.
        detailResult.onFailure { err ->
            viewModel.showError(err.message ?: "加载失败")
        }

        // This runs whatever the detail outcome. Failures here and in the statistics call are
        // swallowed, and isLoadingSource and totalSource stay unchanged.
        val feedResult = runCatching {
            ArticleApi.loadItems(mapOf("pageNum" to "1", "pageSize" to "10"))
        }
        feedResult.onSuccess { resp -> viewModel.isLoadingSource.value = resp.rows }

        val statsResult = runCatching {
            ArticleApi.fetchStatistics(mapOf("pageNum" to "1", "pageSize" to "20"))
        }
        statsResult.onSuccess { resp -> viewModel.totalSource.value = resp.rows }
    }
}
