package app.api

/**
 * 解析后的 SSE 事件。
 *
 * @param type   事件类型（对应 `event:` 行，默认 `"message"`）
 * @param data   事件携带的数据体（对应 `data:` 行的值）
 * @param done   是否为流结束标记
 */
data class SseEvent(
    val type: String,
    val data: String?,
    val done: Boolean
)
