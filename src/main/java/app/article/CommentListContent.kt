/*
 * Builds the lazy list for the article screen in a fixed order: an optional header, the article
 * card, a section slot, the comments or an empty placeholder, and two footer items. It is the
 * content lambda handed to LazyColumn, so it runs again whenever that lambda is replaced.
 */
package app.article

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.adoption.CardContentRenderer
import app.adoption.PetPageLambda
import app.comment.ComposeScreenLambda
import app.pet.ContentSlotLambda
import kotlinx.serialization.json.JsonObject

internal class CommentListContent(
    private val sectionState: MutableState<Any?>,
    private val commentsState: MutableState<Any?>,
    private val repliesState: MutableState<Any?>,
    private val likeStates: MutableState<Any?>,
    private val replyTargetIdState: MutableState<Any?>,
    private val replyTargetState: MutableState<Any?>,
    private val actionCommentIdState: MutableState<Any?>,
    private val actionParentIdState: MutableState<Any?>,
    private val actionDialogState: MutableState<Any?>,
    private val noMoreState: MutableState<Any?>,
    private val loadingMoreState: MutableState<Any?>,
    private val onNavigate: (String) -> Unit,
    private val currentUserId: String,
    private val headerItems: List<*>,
    private val viewModel: PublishViewModel,
    private val article: JsonObject,
    private val isOwner: Boolean
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The header item is added only when there are header items to show.
        if (!headerItems.isEmpty()) {
            val headerContent = PetPageLambda(headerItems, article, onNavigate, 10)
            scope.item { headerContent(this) }
        }
        val articleContent = CardContentRenderer(article, 9)
        scope.item { articleContent(this) }
        val sectionContent = ContentSlotLambda(sectionState, 11)
        scope.item { sectionContent(this) }
        val commentList = commentsState.value as List<*>
        // An empty list yields a single placeholder item instead of zero comment rows.
        if (commentList.isEmpty()) {
            scope.item(content = CommentListSlots.emptyContent)
        } else {
            // The count is read now, while each row reads commentsState again by index when it
            // composes.
            val itemCount = commentList.size
            // One renderer instance serves every row; only the index differs between calls.
            val item = CommentItemRenderer(
                commentsState, repliesState, currentUserId, onNavigate, viewModel, isOwner,
                likeStates, replyTargetIdState, replyTargetState,
                actionCommentIdState, actionParentIdState, actionDialogState
            )
            scope.items(itemCount) { index -> item(this, index) }
        }
        // The footer is built from the no-more and loading flags plus the comment list.
        val footerContent = ComposeScreenLambda(noMoreState, loadingMoreState, commentsState, 8)
        scope.item { footerContent(this, currentComposer, 0) }
        scope.item(content = CommentListSlots.footerContent)
    }
}
