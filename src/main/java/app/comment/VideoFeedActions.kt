package app.comment

import app.api.RequestType

/*
 * The video feed's toggles that ToggleIdHandler runs (a page's follow, favourite and like, kinds 0, 1 and 2 as the
 * feed's page hands them out): [enabled] is the state before the tap; the request undoes it when set, makes it
 * otherwise, and [onDone] hears how it went. The requests are the ones the person page, topic and like jobs send.
 */

/** Follows the video's author [id], or stops following when [enabled]. */
internal suspend fun PerIndexViewModel.requestShare(id: String, enabled: Boolean, onDone: (Result<Unit>) -> Unit) =
    report(onDone, if (enabled) "已取消关注" else "关注成功") {
        if (enabled) RequestType.CLAIM.requestSilently(id) else RequestType.CLAIM.fetchUserInfo(id)
    }

/** Keeps the work [id] among the favourites, or takes it out when [enabled]. */
internal suspend fun PerIndexViewModel.toggleEnable(id: String, enabled: Boolean, onDone: (Result<Unit>) -> Unit) =
    report(onDone, if (enabled) "已取消收藏" else "已收藏") {
        if (enabled) RequestType.CLAIM.requestWithAward(relatedTaskId = id) else RequestType.requestForCurrentUser(id)
    }

/** Likes the work [id], or takes the like back when [enabled]. */
internal suspend fun PerIndexViewModel.refreshRequest(id: String, enabled: Boolean, onDone: (Result<Unit>) -> Unit) =
    report(onDone, if (enabled) "已取消" else "点赞成功") {
        if (enabled) RequestType.submitForCurrentUser(id) else RequestType.fetchForCurrentUser(id)
    }

private suspend fun PerIndexViewModel.report(onDone: (Result<Unit>) -> Unit, done: String, request: suspend () -> Any?) {
    val result = runCatching { request(); Unit }
    emitString(result.exceptionOrNull()?.let { it.message ?: "操作失败" } ?: done)
    onDone(result)
}
