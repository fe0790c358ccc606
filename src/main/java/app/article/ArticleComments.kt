package app.article

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.comment.CommentReplyTarget
import app.report.ReportDialog
import app.session.SessionManager
import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/** A view-model flow as the untyped state the comment pieces read. */
@Composable
internal fun <T> StateFlow<T>.asState(map: (T) -> Any? = { it }): MutableState<Any?> {
    val value = collectAsState().value
    val state = remember { mutableStateOf<Any?>(map(value)) }
    LaunchedEffect(value) { state.value = map(value) }
    return state
}

/**
 * An article's comments (publictest/article/{articleId}), over [vm]'s comment jobs: the list is
 * CommentScreenContent (its rows CommentItemRenderer: like, replies, 回复, the author's page; more load as the list
 * nears its end, FormatStateProvider 23), a row's 举报 opens the comment report sheet and its confirmed 删除 deletes it,
 * and the input sends a comment, or a reply to the comment 回复 chose.
 */
@Composable
internal fun ArticleComments(vm: PublishViewModel, article: JsonObject, onRoute: (String) -> Unit) {
    val me = SessionManager.sp.getString("user_id", "").orEmpty()
    val isOwner = me.isNotBlank() && JsonUtils.getString("", JsonUtils.getElement(article, "userId")) == me
    val sectionState = vm.count.asState()
    val commentsState = vm.page.asState()
    val repliesState = vm.list.asState()
    val likeStates = vm.filter.asState()
    // The view model's refreshing flag stays true while more pages remain; busy while a page loads.
    val moreState = vm.refreshing.asState()
    val busyState = vm.busy.asState()
    val replyTargetIdState = remember { mutableStateOf<Any?>(null) }
    val replyTargetState = remember { mutableStateOf<Any?>(false) }
    val actionCommentIdState = remember { mutableStateOf<Any?>("") }
    val actionParentIdState = remember { mutableStateOf<Any?>("") }
    val actionDialogState = remember { mutableStateOf<Any?>(false) }
    val text = remember { mutableStateOf("") }
    // The header pager (PetPageLambda 10) shows the report's cover.
    val cover = JsonUtils.getElement(article, "coverImage")
    val headerItems = if (JsonUtils.getString("", cover).isBlank()) emptyList() else listOf(cover)
    // The list is CommentScreenContent / CommentListContent: its load-more shows while more pages
    // remain (moreState) and none loads (busyState), and its foot (ComposeScreenLambda 8) reads the same two.
    val content = remember(vm, article, isOwner) {
        CommentScreenContent(sectionState, commentsState, repliesState, likeStates, busyState, moreState, replyTargetIdState,
            replyTargetState, actionCommentIdState, actionParentIdState, actionDialogState, onRoute, me, headerItems, vm, article, isOwner)
    }
    Column(Modifier.fillMaxSize()) {
        Box(Modifier.fillMaxWidth().weight(1f)) { content(PaddingValues(0.dp)) }
        // 回复 (SetUserInfoAction) keeps the reply's target and asks for the input's focus.
        val target = replyTargetIdState.value as CommentReplyTarget?
        val inputFocus = remember { FocusRequester() }
        LaunchedEffect(replyTargetState.value) {
            if (replyTargetState.value == true) {
                inputFocus.requestFocus()
                replyTargetState.value = false
            }
        }
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(text.value, { text.value = it }, Modifier.weight(1f).focusRequester(inputFocus),
                placeholder = { Text(if (target != null) "回复 ${target.replyToNickName}" else "写评论") })
            e_2.E("发送", Modifier.padding(start = 8.dp)) {
                vm.viewModelScope.launch {
                    vm.sendComment(text.value, emptyList(), emptyList(), vm.searchKeyword.value, target) {
                        text.value = ""
                        replyTargetIdState.value = null
                    }
                }
            }
        }
    }
    // A row's 举报 (its id and its author's, SetIdsAndShowAction) opens the report sheet; its confirmed 删除 (no author) deletes.
    if (actionDialogState.value == true) {
        val commentId = actionCommentIdState.value as String
        val author = actionParentIdState.value as String
        if (author.isNotEmpty()) ReportDialog(3, commentId, author) { actionDialogState.value = false }
        else LaunchedEffect(commentId) {
            actionDialogState.value = false
            vm.viewModelScope.launch { vm.DeleteCommentCoroutine(commentId) }
        }
    }
}
