/*
 * Holds the feed and person-page state as MutableStateFlow fields, most paired with a read-only
 * StateFlow view, plus two helpers that normalise video items in JSON. extractVideoInfo reads a
 * JSON-encoded contentUrl array and copies its url and videoCover onto the item. unwrapVideoJson
 * does the same when videoUrl itself holds a JSON object as text. Both return a new JsonObject and
 * keep the input's fields when parsing fails.
 */
package app.comment

import androidx.lifecycle.viewModelScope
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import util.JsonUtils
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

// The video feed and person page view model; CommentViewModel2 is its other name.
typealias CommentViewModel2 = PerIndexViewModel

/** The name ComposeItemRenderer's work rows (kind 0) give it: their follow, favourite and like are the feed's. */
typealias CommentViewModel = PerIndexViewModel

class PerIndexViewModel : ActionViewModel() {
    val keywordFlow = MutableStateFlow("")
    val mutableListFlow = MutableStateFlow<List<Topic>>(emptyList())
    val listFlow: StateFlow<List<Topic>> = mutableListFlow.asStateFlow()
    val mutableDetailFlow = MutableStateFlow<List<TopicDetail>>(emptyList())
    val detailFlow: StateFlow<List<TopicDetail>> = mutableDetailFlow.asStateFlow()
    val mutablePageCountFlow = MutableStateFlow(0)
    val pageCountFlow: StateFlow<Int> = mutablePageCountFlow.asStateFlow()

    val mutableLoadingFlow = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = mutableLoadingFlow.asStateFlow()

    val mutableUserNameFlow = MutableStateFlow("")
    val mutableCanLoadMoreFlow = MutableStateFlow(true)
    val mutableErrorFlow = MutableStateFlow(false)
    var isInitialized = false
    /**
     * Pages are counted from 1, not 0.
     */
    var currentPage = 1
    val pageSize = 10

    val mutableSearchTextFlow = MutableStateFlow("")
    val searchTextFlow: StateFlow<String> = mutableSearchTextFlow.asStateFlow()
    val favoritesFlow = MutableStateFlow<List<JsonObject>>(emptyList())

    val mutableRefreshingFlow = MutableStateFlow(false)

    /** The replies of the comment the comment sheet opened, and the author of its work, who may delete any comment (PageContentLambda kind 0). */
    val replyItems = MutableStateFlow<List<JsonObject>>(emptyList())
    val authorId = MutableStateFlow("")

    /**
     * Backed by ConcurrentHashMap, so coroutines on different threads can add and remove ids
     * without extra locking.
     */
    val pendingRequestIds = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

    init {
        keywordFlow.asStateFlow()
        mutableUserNameFlow.asStateFlow()
        mutableCanLoadMoreFlow.asStateFlow()
        mutableErrorFlow.asStateFlow()

        // The checked string is blank, so this launch is never started.
        if (!"".isBlank())
            viewModelScope.launch {
                LoadVideosPageRunner(this@PerIndexViewModel)()
            }

        mutableRefreshingFlow.asStateFlow()
    }

    /**
     * The output always has every key of the input. Only videoUrl, videoCover and poster can be
     * added or overwritten.
     */
    fun extractVideoInfo(item: JsonObject): JsonObject {
        val mutable = item.toMutableMap()
        val contentUrlStr = JsonUtils.stringOrDefault("", JsonUtils.getElement(item, "contentUrl"))

        if (!contentUrlStr.isBlank()) {
            // A contentUrl that is not valid JSON, or not an array, throws or yields null here,
            // and the copy of the item is returned unchanged.
            runCatching {
                val parsed = Json.parseToJsonElement(contentUrlStr)
                val arr = parsed as? JsonArray
                // Prefer the entry of type "1", otherwise fall back to the first entry.
                val cover = arr?.firstOrNull { element ->
                    val obj = element as? JsonObject
                    val type = obj?.let { JsonUtils.getElement(it, "type") }
                    type?.let { JsonUtils.stringOrDefault("", it) } == "1"
                } as? JsonObject ?: arr?.firstOrNull() as? JsonObject

                // Example: contentUrl
                // [{"type":"0","url":"a"},{"type":"1","url":"b","videoCover":"c"}] picks the
                // second entry, giving videoUrl "b" and videoCover and poster "c".
                if (cover != null) {
                    val url = JsonUtils.stringOrDefault("", JsonUtils.getElement(cover, "url"))
                    // A blank url leaves any existing videoUrl key as it was.
                    if (!url.isBlank()) mutable.put("videoUrl", JsonPrimitive(url))
                    val videoCover = JsonUtils.stringOrDefault("", JsonUtils.getElement(cover, "videoCover"))
                    if (!videoCover.isBlank()) {
                        mutable.put("videoCover", JsonPrimitive(videoCover))
                        // poster mirrors the cover so consumers reading either key see the same
                        // image.
                        mutable.put("poster", JsonPrimitive(videoCover))
                    }
                }
            }
        }
        return JsonObject(mutable)
    }

    /**
     * Acts only when videoUrl is a primitive whose trimmed text starts with "{". Any other item is
     * returned as the same object.
     */
    fun unwrapVideoJson(item: JsonObject): JsonObject {
        val videoUrlRaw = (item.get("videoUrl") as? JsonPrimitive)?.content
        return if (videoUrlRaw != null && !videoUrlRaw.isBlank() && videoUrlRaw.trim().startsWith("{"))
            runCatching {
                val parsed = Json.parseToJsonElement(videoUrlRaw)
                // JSON that parses to something other than an object leaves the item unchanged.
                val obj = parsed as? JsonObject ?: return@runCatching item
                val unwrappedUrl = (obj.get("url") as? JsonPrimitive)?.content ?: ""
                val unwrappedCover = (obj.get("videoCover") as? JsonPrimitive)?.content ?: ""
                val unwrappedMutable = item.toMutableMap()
                // If the inner url is missing or blank, videoUrl keeps the raw JSON text.
                if (!unwrappedUrl.isBlank()) unwrappedMutable.put("videoUrl", JsonPrimitive(unwrappedUrl))
                if (!unwrappedCover.isBlank()) {
                    unwrappedMutable.put("videoCover", JsonPrimitive(unwrappedCover))
                    unwrappedMutable.put("poster", JsonPrimitive(unwrappedCover))
                }
                // Example: videoUrl {"url":"u","videoCover":"v"} becomes videoUrl "u", videoCover
                // "v" and poster "v".
                JsonObject(unwrappedMutable)
            }.getOrDefault(item)
        else item
    }
}
