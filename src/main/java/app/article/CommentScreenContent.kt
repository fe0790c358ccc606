/*
 * Composes the article's comment screen as a scrolling column inside the scaffold padding. One
 * list state is shared between the load-more hook and the LazyColumn, so both see the same scroll
 * position. The list content is a CommentListContent built from all the screen states.
 */
package app.article

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.state.FormatStateProvider
import com.bumptech.glide.d_2
import kotlinx.serialization.json.JsonObject

internal class CommentScreenContent(
    private val sectionState: MutableState<Any?>,
    private val commentsState: MutableState<Any?>,
    private val repliesState: MutableState<Any?>,
    private val likeStates: MutableState<Any?>,
    private val noMoreState: MutableState<Any?>,
    private val loadingMoreState: MutableState<Any?>,
    private val replyTargetIdState: MutableState<Any?>,
    private val replyTargetState: MutableState<Any?>,
    private val actionCommentIdState: MutableState<Any?>,
    private val actionParentIdState: MutableState<Any?>,
    private val actionDialogState: MutableState<Any?>,
    private val onNavigate: (String) -> Unit,
    private val currentUserId: String,
    private val headerItems: List<*>,
    private val viewModel: PublishViewModel,
    private val article: JsonObject,
    private val isOwner: Boolean
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        val loadMoreState = rememberLazyListState()
        // Both flags must hold Booleans; the casts throw otherwise.
        val isLoadingMore = loadingMoreState.value as Boolean
        // Shown only while loading and not at the end: loading true with noMore true gives false.
        val shouldShowLoadingMore = isLoadingMore && !(noMoreState.value as Boolean)

        // Remembered per view model, so the same load-more callback survives recompositions.
        val onLoadMore = remember(viewModel) { FormatStateProvider(23, viewModel) }

        // Gets the same list state as the LazyColumn below.
        d_2.D(loadMoreState, 0, shouldShowLoadingMore, onLoadMore)

        // The white background is applied after the padding, so the padded inset is not painted by
        // this modifier.
        val modifier = Modifier.padding(padding).fillMaxSize().background(Color.White)

        // The content lambda is rebuilt only when one of these keys changes. A new lambda makes
        // LazyColumn run it again and rebuild its items.
        val onClick = remember(
            headerItems, article, onNavigate, sectionState, commentsState, repliesState,
            currentUserId, likeStates, viewModel, isOwner, noMoreState, loadingMoreState
        ) {
            CommentListContent(
                sectionState,
                commentsState,
                repliesState,
                likeStates,
                replyTargetIdState,
                replyTargetState,
                actionCommentIdState,
                actionParentIdState,
                actionDialogState,
                noMoreState,
                loadingMoreState,
                onNavigate,
                currentUserId,
                headerItems,
                viewModel,
                article,
                isOwner
            )
        }

        LazyColumn(
            modifier = modifier,
            state = loadMoreState,
            content = onClick
        )
    }
}
