/*
 * Pages a list through a suspend loader and publishes the items, a loading flag and a
 * more-available flag as StateFlows, with failure messages on a SharedFlow. refresh,
 * refreshIfEmpty and loadMore all go through load. load uses the loading flag to allow one request
 * at a time. Each result is de-duplicated before it replaces the list.
 */
package app.ui.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import com.torvevel.babyfriend.core.network.PageResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PagingViewModel(
    private val pageSize: Int,
    private val loader: suspend (page: Int, pageSize: Int) -> PageResponse<Any>
) : ViewModel() {
    /** Over one of app.adoption.PageLoadCoroutine's endpoints, whose pages it answers as Any. */
    @Suppress("UNCHECKED_CAST")
    constructor(pageSize: Int, loader: app.adoption.PageLoadCoroutine) : this(pageSize, { page, size -> loader(page, size) as PageResponse<Any> })

    private val itemsState = MutableStateFlow<List<Any>>(emptyList())
    val items: StateFlow<List<Any>> = itemsState.asStateFlow()
    private val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()
    private val hasMoreState = MutableStateFlow(true)
    val hasMore: StateFlow<Boolean> = hasMoreState.asStateFlow()
    /**
     * With no replay, messages emitted while nothing collects are lost; the 8-slot buffer keeps
     * emit from waiting on slow collectors until it fills.
     */
    private val errorEvents = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val errors: SharedFlow<String> = errorEvents.asSharedFlow()

    /**
     * One-based page for the next loader call; refresh resets it and load advances it.
     */
    private var nextPage = 1
    fun refreshIfEmpty() {
        if (itemsState.value.isEmpty() && !loadingState.value) refresh()
    }

    fun refresh() {
        // A refresh requested during a load is ignored, not queued.
        if (loadingState.value) return
        nextPage = 1
        hasMoreState.value = true
        load(refresh = true)
    }

    fun loadMore() = load(refresh = false)

    fun load(refresh: Boolean) {
        // loadingState is set before the launch, so a second call made before the coroutine runs
        // is also rejected.
        if (loadingState.value || (!refresh && !hasMoreState.value)) return
        loadingState.value = true
        viewModelScope.launch {
            try {
                val oldCount = itemsState.value.size
                val response = loader(nextPage, pageSize)
                val newItems = response.rows
                val combined = dedupe(if (refresh) newItems else itemsState.value + newItems)
                itemsState.value = combined
                val grew = combined.size > oldCount
                // With pageSize 10 and 10 items held, a page of 10 rows, 3 of them already held,
                // gives 17 items, so more stays true and nextPage advances. If all 10 rows are
                // already held, the count stays at 10, so more turns false and the page is not
                // advanced. If 6 rows are new, more turns false but nextPage still advances.
                hasMoreState.value = newItems.size >= pageSize && (refresh || grew)
                if (newItems.isNotEmpty() && (refresh || grew)) nextPage++
            } catch (error: Throwable) {
                errorEvents.emit(error.message ?: "加载失败")
            } finally {
                // Cleared after success, failure or cancellation, which reopens the guard in load.
                loadingState.value = false
            }
        }
    }

    private companion object {
        // Keeps the first item per key; JSON objects are keyed by their first non-empty id field.
        private fun dedupe(items: List<Any>): List<Any> {
            if (items.size <= 1) return items
            val seen = HashSet<Any>()
            val result = ArrayList<Any>(items.size)
            items.forEach { item ->
                val key = if (item is JsonObject) {
                    // When several fields are present, the earlier field in this list wins. Keys
                    // include the field name, so {"id":5} and {"petId":5} differ. The value is the
                    // element's JSON text, so 5 and "5" give id=5 and id="5". If no field is
                    // usable, the whole object's text is the key, which matches only identical
                    // objects.
                    val id = listOf(
                        "id",
                        "workId",
                        "targetId",
                        "postId",
                        "recordId",
                        "commentId",
                        "topicId",
                        "orderId",
                        "articleId",
                        "testingArticleId",
                        "testingId",
                        "reviewId",
                        "adoptId",
                        "lostId",
                        "helpId",
                        "petId",
                        "userId"
                    ).firstNotNullOfOrNull { field ->
                        val element = item[field]
                        if (element == null || element is JsonNull) {
                            null
                        } else {
                            val value = element.toString()
                            if (value.isBlank() || value == "\"\"" || value == "null") null else "$field=$value"
                        }
                    } ?: item.toString()
                    id
                } else {
                    // Non-JSON items are keyed by their own equals and hashCode.
                    item
                }
                if (seen.add(key)) result += item
            }
            return result
        }
    }
}
