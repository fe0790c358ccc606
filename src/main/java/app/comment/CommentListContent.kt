package app.comment

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.common.StateContentLambda
import app.adoption.PetPageLambda2
import kotlinx.serialization.json.JsonObject

class CommentListContent(
    private val pageType: Int,
    private val dialogState: MutableState<Boolean>,
    private val replyState: MutableState<Boolean>,
    private val commentsState: MutableState<List<JsonObject>>,
    private val pendingState: MutableState<Boolean>,
    private val likeState: MutableState<Boolean>,
    private val sortState: MutableState<Boolean>,
    private val pageState: MutableState<Boolean>,
    private val moreState: MutableState<Boolean>,
    private val hintState: MutableState<Boolean>,
    private val expandState: MutableState<Boolean>,
    private val sheetState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val refreshState: MutableState<Boolean>,
    private val viewModel: ActionViewModel,
    private val onAction: (Any?) -> Unit,
    private val keyword: String,
    private val detailId: String,
    private val comments: List<JsonObject>,
    private val lazyState: JsonObject,
    private val isLoading: Boolean,
) : (LazyListScope) -> Unit {

    /**
     * Items go in a fixed order: the optional comments item, header, reply block, the comment rows
     * or a placeholder, the error/refresh item, then the footer.
     */
    override fun invoke(scope: LazyListScope) {
        if (comments.isNotEmpty()) {
            scope.item {
                PetPageLambda2(2, comments).invoke()
            }
        }

        scope.item {
            PostDetailHeader(lazyState, onAction, pageType, dialogState)
        }

        scope.item {
            StateContentLambda(replyState, 7).invoke()
        }

        // Rows come from commentsState, not the comments parameter, which only decides the first
        // item.
        val list = commentsState.value
        // An empty list still gets one placeholder item instead of zero rows.
        if (list.isEmpty()) {
            scope.item { EmptyCommentsItem() }
        } else {
            // Rows have no key, so they are identified only by position. Each renderer gets the
            // index and the shared states.
            scope.items(list.size) { index ->
                CommentItemsRenderer(
                    commentsState,
                    pendingState,
                    keyword,
                    onAction,
                    viewModel,
                    detailId,
                    isLoading,
                    likeState,
                    sortState,
                    pageState,
                    moreState,
                    hintState,
                    expandState,
                    sheetState,
                ).invoke(index)
            }
        }

        scope.item {
            ComposeScreenLambda(errorState, refreshState, commentsState, 0).invoke()
        }

        scope.item { CommentListFooter() }
    }
}
