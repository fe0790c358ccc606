/*
 * Toggles the like on one comment optimistically. It reads the current like state from the view
 * model's override map, falling back to the comment JSON, writes the flipped state and adjusted
 * count at once, and then sends the matching request. On failure it restores the earlier state
 * only if no later toggle has replaced it, and it shows the error message.
 */
package app.comment

import app.api.RequestType
import kotlinx.serialization.json.JsonObject
import app.util.CommonUtils
import app.session.SessionManager
import util.JsonUtils

internal class CommentLikeCoroutine(
    private val topic: JsonObject,
    private val viewModel: WorkDetailViewModel
) {
    suspend operator fun invoke() {
        val likeId = JsonUtils.stringOrDefault("", JsonUtils.getField(topic, "commentId"))
        // A blank id returns before any state change or request.
        if (likeId.isBlank()) return
        val localState = viewModel.commentLikeStates.value[likeId]
        // The local override wins over the JSON, so repeated taps build on the last optimistic
        // value instead of stale server fields.
        val wasLiked = localState?.first ?: CommonUtils.isSettingEqual(topic, "isLike", "false", "true")
        val previousCount = localState?.second ?: CommonUtils.parseIntSetting(topic, "likeCount", "0") ?: 0
        val liked = !wasLiked
        // Example: unliked with count 4 becomes liked with 5; liked with count 0 becomes unliked
        // with 0, not -1, because of the clamp.
        val finalCount = (previousCount + if (wasLiked) -1 else 1).coerceAtLeast(0)

        // The state is written before the request, so the UI shows the new value while the request
        // is in flight.
        viewModel.commentLikeStates.value = viewModel.commentLikeStates.value + (likeId to (liked to finalCount))
        val result = if (wasLiked) {
            runCatching { RequestType.loadForCurrentUser(likeId) }
        } else {
            runCatching {
                val userId = SessionManager.sp.getString("user_id", "") ?: ""
                RequestType.CLAIM.likeTarget(likeId, userId)
            }
        }
        result.onFailure { error ->
            // 仅当本地状态仍是这次乐观更新的结果（或已被清除）时才回滚
            val current = viewModel.commentLikeStates.value[likeId]
            if (current == null || current == (liked to finalCount)) {
                viewModel.commentLikeStates.value = viewModel.commentLikeStates.value + (likeId to (wasLiked to previousCount))
            }
            viewModel.emitString(error.message ?: "操作失败")
        }

    }
}
