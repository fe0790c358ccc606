/*
 * Implements a (workId, isLike, callback) function that picks a toggle by fragment index and
 * launches it in the view model's scope: 0 runs FollowToggleJob2, 1 runs ToggleLikeAction, and any
 * other value runs toggleCollect.
 */
package app.comment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * 按类型在 viewModelScope 中启动对应的切换操作
 */
internal class ActionHandler(
    private val viewModel: TopicDetailViewModel,
    private val fragment: Int,
) : (String, Boolean, (Boolean) -> Unit) -> Unit {
    override operator fun invoke(workId: String, isLike: Boolean, callback: (Boolean) -> Unit) {
        // invoke returns as soon as the coroutine is launched, before the toggle has finished.
        when (fragment) {
            0 -> viewModel.viewModelScope.launch { FollowToggleJob2(isLike, workId, viewModel, callback).run() }
            1 -> viewModel.viewModelScope.launch { ToggleLikeAction(isLike, workId, viewModel, callback)() }
            else -> viewModel.viewModelScope.launch { toggleCollect(isLike, workId, viewModel, callback) }
        }
    }
}
