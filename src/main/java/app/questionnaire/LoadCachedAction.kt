/*
 * Fetches data for the cache key only when no cached response exists, writing a successful result
 * into the state.
 */
package app.questionnaire

import androidx.compose.runtime.MutableState
import app.api.ApiRequester
import kotlinx.serialization.json.JsonObject

internal class LoadCachedAction(
    private val cachedResponse: JsonObject?,
    private val cacheKey: String,
    private val state: MutableState<JsonObject?>
) {
    suspend operator fun invoke() {
        if (cachedResponse != null) return
        // Failures are ignored, leaving state unchanged.
        runCatching { ApiRequester.requestData(cacheKey) }
            .onSuccess { state.value = it }
    }
}
