/*
 * Fetches an article's detail into draftState and derives a work id from it, falling back to the
 * article id. When the id is not blank, it is submitted through the view model.
 */
package app.article

import android.util.Log
import app.api.RemoteApi as ArticleApi
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

class ArticleWorkIdContinuation(val articleId: String, val viewModel: PublishViewModel) {

    suspend fun invoke() {
        val detailResult = runCatching { ArticleApi.fetchDetail(articleId) }
        detailResult.onSuccess { data ->
            viewModel.draftState.value = data
        }
        detailResult.onFailure { err ->
            viewModel.showError(err.message ?: "加载失败")
        }
        // This reads draftState even after a failed fetch, so an earlier value may be used. Blank,
        // "0" and "null" values are skipped, so {"workId":"0","work_id":"42"} gives "42".
        val info = viewModel.draftState.value
        // First usable value among the key spellings, else the article id itself
        val workId = listOf("workId", "work_id", "workid").firstNotNullOfOrNull { key ->
            (info?.get(key) as? JsonPrimitive)?.contentOrNull
                ?.takeUnless { it.isBlank() || it == "0" || it == "null" }
        }
            ?: articleId.takeUnless { it.isBlank() }
            ?: ""
        viewModel.searchKeywordState.value = workId
        Log.d("ArticleDetailVM", "articleId=$articleId, extracted workId=$workId, raw=${info?.get("workId")}")
        // searchKeywordState is written even when the id is empty, but submission is skipped.
        if (workId.isNotBlank()) viewModel.submitWork(workId, true)
    }
}
