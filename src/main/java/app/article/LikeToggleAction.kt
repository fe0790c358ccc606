/*
 * Toggles a like optimistically: the liked flag and the count change at once, then a request runs
 * on the view model's scope with a callback that holds the prior state.
 */
package app.article

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class LikeToggleAction(
    private val commentId: String,
    private val context: Context,
    private val viewModel: PublishViewModel,
    private val likedState: MutableState<Boolean>,
    private val likeCountState: MutableState<Int>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        // A blank id only shows a toast; neither state changes and no request starts.
        if (commentId.isBlank()) {
            Toast.makeText(context, "作品信息未加载完成", Toast.LENGTH_SHORT).show()
            return
        }
        val wasLiked = likedState.value
        likedState.value = !wasLiked
        val delta = if (wasLiked) -1 else 1
        // Clamped at zero: unliking with a count of 0 gives -1, which is stored as 0.
        val updated = (likeCountState.value + delta).coerceAtLeast(0)
        likeCountState.value = updated
        // Mode 0 sends followRequest and any other mode sends runAction. Both get an onFailure
        // callback built from the pre-toggle value.
        if (mode == 0) {
            val onFailure = LikeStateUpdater(wasLiked, likedState, likeCountState, 1)
            viewModel.viewModelScope.launch { followRequest(wasLiked, commentId, onFailure, viewModel) }
        } else {
            val onFailure = LikeStateUpdater(wasLiked, likedState, likeCountState, 0)
            viewModel.viewModelScope.launch { runAction(commentId, wasLiked, onFailure, viewModel) }
        }
    }
}
