/*
 * Posts one event directly as a single-item batch payload, then logs and records the outcome.
 */
package app.analytics

import android.util.Log
import app.remote.ServiceLocator
import kotlinx.serialization.json.JsonObject

/**
 * 立即追踪事件（不经过队列）
 */
suspend fun trackEvent(
    eventName: String,
    properties: Map<String, Any>,
    data: JsonObject
) {
    // Any failure becomes text naming the exception class, so the log entry is still written.
    val result = runCatching {
        val requestBody = EventTracker.buildBatchPayload(listOf(data))
        val response = ServiceLocator.chatApi.value.postEvents(requestBody)
        "code=${response.code}"
    }.getOrElse { "失败:${it::class.java.simpleName}" }

    Log.d("EventTracker", "trackNow $eventName → $result")
    EventTracker.appendLog(eventName, properties, result, null)
}
