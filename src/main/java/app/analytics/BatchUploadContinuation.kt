/*
 * Loops without end, buffering events from EventTracker.eventChannel and handing copied batches to
 * EventTracker.sendBatches.
 */
package app.analytics

import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonObject

/**
 * 批量上传协程
 */
suspend fun batchUpload() {
    val buffer = mutableListOf<JsonObject>()

    while (true) {
        // Null means 30 s passed with no event, which forces any buffered events out even below
        // the threshold.
        val event = withTimeoutOrNull(30000L) {
            EventTracker.eventChannel.receive()
        }

        if (event != null) {
            buffer.add(event)
            // 尝试收集更多事件直到达到阈值
            while (buffer.size < 50) {
                val moreEvent = EventTracker.eventChannel.tryReceive().getOrNull() ?: break
                buffer.add(moreEvent)
            }
        }

        // 达到发送条件：有数据且（超时 or 达到阈值）
        if (buffer.isNotEmpty() && (event == null || buffer.size >= 10)) {
            val batch = buffer.toList()
            buffer.clear()
            EventTracker.sendBatches(batch)
        }
    }
}
