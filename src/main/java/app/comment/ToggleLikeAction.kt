/*
 * Runs one of two per-user requests for the work, chosen by cancel, then reports success or the
 * error text through the notifier. The callback receives the new liked state, !cancel, only on
 * success.
 */
package app.comment

import app.api.RequestType
import app.ui.compose.ActionViewModel as LikeViewModel

class ToggleLikeAction(
    private val cancel: Boolean,
    private val workId: String,
    private val notifier: LikeViewModel,
    private val callback: (Boolean) -> Unit,
) {
    suspend operator fun invoke() {
        val res = runCatching {
            if (cancel) RequestType.submitForCurrentUser(workId) else RequestType.fetchForCurrentUser(workId)
        }
        if (res.isSuccess) {
            notifier.emitString(if (cancel) "已取消" else "点赞成功")
            callback(!cancel)
        } else {
            notifier.emitString(res.exceptionOrNull()?.message ?: "操作失败")
        }
    }
}
