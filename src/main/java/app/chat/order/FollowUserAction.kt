/*
 * Trims the ID, then stops with a message if it is blank or if requestType is "1". Otherwise it
 * calls RequestType.CLAIM.fetchUserInfo and reports success or failure through showMessage.
 */
package app.chat.order

import androidx.lifecycle.viewModelScope
import app.api.RequestType
import kotlinx.coroutines.launch

/** 关注用户 */
suspend fun followUser(userId: String, viewModel: PageListViewModel, requestType: String) {
    val id = userId.trim()
    if (id.isEmpty()) {
        viewModel.showMessage("用户ID为空，无法关注")
        return
    }
    if (requestType == "1") {
        viewModel.showMessage("已是互相关注")
        return
    }
    runCatching { RequestType.CLAIM.fetchUserInfo(id) }
        .onSuccess {
            viewModel.showMessage("关注成功")
            // Reloads in viewModelScope, so the reload is not tied to the caller's coroutine.
            viewModel.viewModelScope.launch { viewModel.loadPages() }
        }
        .onFailure { viewModel.showMessage(it.message ?: "关注失败") }
}
