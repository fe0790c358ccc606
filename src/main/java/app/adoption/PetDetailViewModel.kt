/*
 * Holds a pet detail screen's state as flows and updates it from coroutines in viewModelScope.
 * loadDetail hands the fetch to PetDetailLoader2, which calls parseImageUrls and writes these
 * flows back. toggleFavorite sends one of two requests, chosen by the current flag, and flips the
 * flag on success. Each ...State property points at the same flow object as its partner, so a
 * write through either one is seen through both.
 */
package app.adoption

import androidx.lifecycle.viewModelScope
import app.api.RequestType
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive as JsonValue
import kotlinx.serialization.json.contentOrNull
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import util.JsonUtils
import app.util.StringUtils

class PetDetailViewModel : ActionViewModel() {
    var petId: String? = null

    val detail: MutableStateFlow<JsonObject?> = MutableStateFlow(null)
    val detailState: MutableStateFlow<JsonObject?> = detail
    val imageUrls: MutableStateFlow<List<String>> = MutableStateFlow(emptyList<String>())
    val imageUrlsState: MutableStateFlow<List<String>> = imageUrls
    val favorited: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val favoritedState: MutableStateFlow<Boolean> = favorited

    fun loadDetail(workId: String) {
        viewModelScope.launch { PetDetailLoader2(workId, this@PetDetailViewModel).load() }
    }

    fun toggleFavorite(workId: String) {
        viewModelScope.launch {
            // The flag is read once before the request, and the success branch negates this
            // snapshot rather than the value at completion.
            val currentFavorited = this@PetDetailViewModel.favorited.value
            val result = runCatching {
                if (currentFavorited) RequestType.CLAIM.requestWithAward(workId) else RequestType.requestForCurrentUser(workId)
            }

            result.onSuccess {
                this@PetDetailViewModel.favorited.value = !currentFavorited
                val msg = if (currentFavorited) "已取消收藏" else "已收藏"
                this@PetDetailViewModel.emitString(msg)
            }

            result.onFailure { e ->
                this@PetDetailViewModel.emitString(e.message ?: "操作失败")
            }
        }
    }

    companion object {
        /**
         * Returns null when the element is absent, is neither an array nor array text, or holds
         * blank or unparsable text, and an empty list when the array has no usable entries; for
         * example the text [\"a\",{\"url\":\"b\"},{\"url\":\" \"}] gives [a, b].
         */
        fun parseImageUrls(element: JsonElement?): ArrayList<String>? {
            if (element == null) return null
            val array: JsonArray

            when (element) {
                is JsonArray -> array = element
                is JsonValue -> {
                    // JSON null has no content, so it ends here with a null result.
                    val str = element.contentOrNull
                    if (str == null || StringUtils.isBlank(str)) return null
                    // Malformed JSON text is treated like a missing array
                    val parsed = runCatching { Json.parseToJsonElement(str) as? JsonArray }.getOrNull()
                        ?: return null
                    array = parsed
                }
                else -> return null
            }

            val urls = ArrayList<String>()
            for (item in array) {
                // Entries that are neither objects nor primitives, such as nested arrays, match no
                // branch and are dropped.
                when {
                    item is JsonObject -> {
                        val url = JsonUtils.getStringOrDefault("", JsonUtils.getField(item, "url"))
                        if (!StringUtils.isBlank(url)) {
                            urls.add(url)
                        }
                    }
                    // Plain strings are kept even when blank, unlike object urls; numbers and
                    // booleans are kept as their text, and JSON null is skipped.
                    item is JsonValue -> {
                        val str = item.contentOrNull
                        if (str != null) {
                            urls.add(str)
                        }
                    }
                }
            }
            return urls
        }
    }
}
