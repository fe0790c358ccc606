/*
 * Flips a comment's like state in filterState, keyed by commentId, before the request is sent. If
 * the request throws, the previous pair is restored. The state cached in filterState takes
 * priority over the isLike and likeCount values carried in params.
 */
package app.article

import app.api.RequestType
import kotlinx.serialization.json.JsonObject
import app.session.SessionManager
import app.util.CommonUtils
import util.JsonUtils

/**
 * 点赞/取消：先本地乐观更新（点赞 true、数 +1；取消 false、数 -1），失败回滚。
 */
internal suspend fun toggleLike(
    params: JsonObject,
    viewModel: PublishViewModel,
) {
    val commentId = JsonUtils.optString("", JsonUtils.optElement(params, "commentId"))
    if (commentId.isBlank()) return
    var currentLiked: Boolean
    var likeCount: Int
    val p = viewModel.filterState.value[commentId]
    if (p != null) {
        currentLiked = p.first
        likeCount = p.second
    } else {
        currentLiked = CommonUtils.isSettingEqual(params, "isLike", "false", "true")
        likeCount = CommonUtils.parseIntSetting(params, "likeCount", "0") ?: 0
    }
    val newLiked = !currentLiked
    // For example, unliking with likeCount 0 gives 0 rather than -1, and liking with 3 gives 4.
    val newCount = (likeCount + if (newLiked) 1 else -1).coerceAtLeast(0)

    // 乐观更新
    viewModel.filterState.value += Pair(commentId ,Pair(newLiked, newCount))
    val result = runCatching {
        // The request follows the old state. A liked comment calls loadForCurrentUser; otherwise
        // likeTarget is called with the stored user_id, or an empty string if it is absent.
        if (currentLiked) RequestType.loadForCurrentUser(commentId)
        else {
            val userId = SessionManager.sp.getString("user_id", "") ?: ""
            RequestType.CLAIM.likeTarget(commentId,userId)
        }
    }
    result.onFailure {
        // 回滚
        viewModel.filterState.value += Pair(commentId , Pair(currentLiked, likeCount))
        viewModel.showError(it.message ?: "操作失败")
    }
}
