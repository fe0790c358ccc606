/*
 * Runs one of two CLAIM requests depending on follow2, then reports the outcome as text through
 * host.
 */
package app.comment

import app.api.RequestType

class FollowToggleJob2(
    private val follow2: Boolean,
    private val targetId: String,
    private val host: TopicDetailViewModel,
    private val onToggled: (Boolean) -> Unit
) {

    suspend fun run() {
        try {
            if (follow2) {
                RequestType.CLAIM.requestSilently(targetId)
            } else {
                RequestType.CLAIM.fetchUserInfo(targetId)
            }
        } catch (t: Throwable) {
            host.emitString(t.message ?: "操作失败")
            // Returning here means onToggled never fires after a failure, so the caller keeps its
            // old flag.
            return
        }
        host.emitString(if (follow2) "已取消关注" else "关注成功")
        // The callback receives the inverted flag only after a successful request.
        onToggled(!follow2)
    }
}
