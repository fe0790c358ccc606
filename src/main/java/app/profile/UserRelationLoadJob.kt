/*
 * Performs a relation action on the user named in searchParams, then on success restarts paging
 * from page 1. A missing userId stops before any request, and so does a non-zero type with mutual
 * set to "1".
 */
package app.profile

import app.api.RequestType
import util.JsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlinx.serialization.json.JsonObject

suspend fun userRelationLoadJob(scope: CoroutineScope, searchParams: JsonObject, type: Int, vm: PagingViewModel) {
    val userId = JsonUtils.stringOr("", JsonUtils.getString(searchParams, "userId"))
    val mutual = JsonUtils.stringOr("", JsonUtils.getString(searchParams, "mutual"))
    if (userId.isBlank()) {
        return
    }
    if (type != 0 && mutual == "1") {
        return
    }
    val result = runCatching {
        when (type) {
            0 -> RequestType.CLAIM.requestSilently(userId)
            else -> RequestType.CLAIM.fetchUserInfo(userId)
        }
    }
    if (result.isSuccess) {
        vm.page = 1
        vm.mutableLoading.value = true
        // The reload runs in the view model's scope, so it is not cancelled with the calling
        // coroutine. Because refresh is true, loadPage replaces the items rather than appending to
        // them.
        vm.viewModelScope.launch {
            loadPage(this, vm, type, true)
        }
    }
    result.exceptionOrNull()?.let { vm.emitString(it.message ?: "操作失败") }
}
