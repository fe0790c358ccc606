package app.comment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

/** 赞 on a comment ([kind] 1) or a reply (0): CommentLikeCoroutine flips its like state and tells the back end. */
internal class CommentItemAction(
    private val viewModel: WorkDetailViewModel,
    private val comment: JsonObject,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { CommentLikeCoroutine(comment, viewModel)() }
    }
}
