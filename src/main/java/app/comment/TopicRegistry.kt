/*
 * Keeps a process-wide map from topic id to topic JSON in insertion order; registering the same id
 * again replaces the stored object but keeps its first position in the order.
 */
package app.comment

import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/**
 * 按 topicId 登记的话题数据；topicId 为空白时不登记。
 */
object TopicRegistry {
    val topics = LinkedHashMap<String, JsonObject>()

    @JvmStatic fun register(topic: JsonObject) {
        val topicId = JsonUtils.stringOrDefault("", JsonUtils.getField(topic, "topicId"))
        if (topicId.isBlank()) return
        topics[topicId] = topic
    }
}
