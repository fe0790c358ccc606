package app.article

import androidx.lifecycle.viewModelScope
import app.api.RemoteApi
import app.api.RequestType
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/** The view model SignupEventCard is handed: the public-test detail's own (ArticleDetailLoadContinuation fills it). */
typealias ConversationCallback = ArticleCoverViewModel

/**
 * Keeps the test [eventId] among the favourites, or takes it out when the loaded test says it is one
 * (isCollect), with the requests the topic favourites send; the test is loaded again for its new state.
 */
fun ArticleCoverViewModel.toggleFavorite(eventId: String) {
    val favorite = JsonUtils.getString("0", JsonUtils.getElement(coverUrl.value, "isCollect")) in setOf("1", "true")
    viewModelScope.launch {
        runCatching { if (favorite) RequestType.CLAIM.requestWithAward(relatedTaskId = eventId) else RequestType.requestForCurrentUser(eventId) }
            .onSuccess {
                emitString(if (favorite) "已取消收藏" else "已收藏")
                ArticleDetailLoadContinuation(eventId, this@toggleFavorite)()
            }
            .onFailure { emitString(it.message ?: "操作失败") }
    }
}

/** The service contact to reach (the first of the contacts the detail lists), or null when none can be had. */
suspend fun ArticleCoverViewModel.loadServiceContact(): JsonObject? =
    runCatching { RemoteApi.fetchStatistics(mapOf("pageNum" to "1", "pageSize" to "1")).rows.firstOrNull() }.getOrNull()
