/*
 * Emits the items of a lazy comment list in a fixed order: an optional image strip, a header, a
 * state-driven item, then an empty placeholder or one row per comment, a state-driven trailing
 * item and a footer. It implements (LazyListScope) -> Unit, so it can be passed directly as list
 * content. Most of its MutableState holders are forwarded unchanged to the per-row renderer.
 */
package app.comment

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.common.StateContentLambda
import app.comment.WorkImagesItem as PetPageLambda2
import androidx.compose.runtime.currentComposer
import kotlinx.serialization.json.JsonObject

/**
 * The unchecked casts widen the typed state holders to MutableState<Any?> so they fit the
 * parameter types of the callees.
 */
@Suppress("UNCHECKED_CAST")
class CommentListContent(
    private val pageType: Int,
    private val dialogState: MutableState<Boolean>,
    private val replyState: MutableState<Any?>,
    private val commentsState: MutableState<List<JsonObject>>,
    private val pendingState: MutableState<Any?>,
    private val likeState: MutableState<Any?>,
    private val sortState: MutableState<Any?>,
    private val pageState: MutableState<Any?>,
    private val moreState: MutableState<Any?>,
    private val hintState: MutableState<Any?>,
    private val expandState: MutableState<Any?>,
    private val sheetState: MutableState<Any?>,
    private val errorState: MutableState<Boolean>,
    private val refreshState: MutableState<Boolean>,
    private val viewModel: WorkDetailViewModel,
    private val onAction: (Any?) -> Unit,
    private val keyword: String,
    private val detailId: String,
    private val comments: List<JsonObject>,
    private val lazyState: JsonObject,
    private val isLoading: Boolean,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The image strip depends on the comments parameter, while the rows below come from
        // commentsState; the two lists are separate.
        if (comments.isNotEmpty()) {
            scope.item {
                PetPageLambda2(2, comments).invoke()
            }
        }

        scope.item {
            PostDetailHeader(lazyState, onAction, pageType, dialogState)(this)
        }

        scope.item {
            StateContentLambda(replyState, 7).invoke(this, currentComposer, 0)
        }

        // commentsState is read when this content lambda runs, so the row count follows the
        // state's value at that moment.
        val list = commentsState.value
        if (list.isEmpty()) {
            scope.item { EmptyCommentsItem() }
        } else {
            // One row per entry: for three comments, the indices are 0, 1 and 2.
            scope.items(list.size) { index ->
                CommentItemsRenderer(
                    commentsState as MutableState<Any?>,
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
                ).invoke(this, index)
            }
        }

        scope.item {
            // The error, refresh and comments states are all handed over as MutableState<Any?>,
            // and invoke is called directly with the current composer.
            ComposeScreenLambda(errorState as MutableState<Any?>, refreshState as MutableState<Any?>, commentsState as MutableState<Any?>, 0).invoke(this, currentComposer, 0)
        }

        scope.item { CommentListFooter() }
    }
}
