/*
 * Sends one device report for a topic id and skips blank ids without making a request.
 */
package app.comment

import app.api.RequestType

internal class TopicPrefetchCoroutine(private val topicId: String) {
    suspend operator fun invoke() {
        if (topicId.isBlank()) return
        RequestType.CLAIM.reportDevice(topicId)
    }
}
