package app.article

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import app.adoption.CardContentRenderer
import app.comment.CommentReplyTarget
import app.pet.ContentSlotLambda
import app.session.SessionManager
import app.state.FormatStateProvider
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/** A view-model flow as the untyped state the first commit's comment pieces read. */
@Composable
private fun <T> StateFlow<T>.asState(map: (T) -> Any? = { it }): MutableState<Any?> {
    val value = collectAsState().value
    val state = remember { mutableStateOf<Any?>(map(value)) }
    LaunchedEffect(value) { state.value = map(value) }
    return state
}

/**
 * An article's comments (publictest/article/{articleId}), over [vm]'s comment jobs: the rows are the first
 * commit's CommentItemRenderer (like, replies, 回复, the author's page), more load as the list nears its end
 * (FormatStateProvider 23), a long press offers the comment's author or the article's owner 删除, and the input
 * sends a comment, or a reply to the comment 回复 chose.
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
    val listState = rememberLazyListState()
    d_2.D(listState, 0, moreState.value as Boolean && !(busyState.value as Boolean), remember(vm) { FormatStateProvider(23, vm) })
    val rows = remember(vm, isOwner) {
        CommentItemRenderer(commentsState, repliesState, me, onRoute, vm, isOwner, likeStates,
            replyTargetIdState, replyTargetState, actionCommentIdState, actionParentIdState, actionDialogState)
    }
    Column(Modifier.fillMaxSize()) {
        LazyColumn(Modifier.fillMaxWidth().weight(1f), listState) {
            item { CardContentRenderer(article, 9)(this) }
            val testingId = JsonUtils.getString("", JsonUtils.getElement(article, "testingId"))
            if (testingId.isNotBlank()) item { TextButton({ onRoute("publictest/detail/$testingId") }) { Text("查看公测") } }
            item { ContentSlotLambda(sectionState, 11)(this) }
            val comments = commentsState.value as List<*>
            if (comments.isEmpty()) item(content = CommentListSlots.emptyContent)
            else items(comments.size) { rows(this, it) }
            item(content = CommentListSlots.footerContent)
        }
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
    if (actionDialogState.value == true) {
        val commentId = actionCommentIdState.value as String
        val mayDelete = isOwner || actionParentIdState.value == me
        AlertDialog(
            onDismissRequest = { actionDialogState.value = false },
            title = { Text(if (mayDelete) "删除这条评论？" else "评论") },
            confirmButton = {
                if (mayDelete) TextButton({
                    actionDialogState.value = false
                    vm.viewModelScope.launch { vm.DeleteCommentCoroutine(commentId) }
                }) { Text("删除") }
            },
            dismissButton = { TextButton({ actionDialogState.value = false }) { Text("取消") } },
        )
    }
}
