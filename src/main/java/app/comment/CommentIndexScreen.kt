package app.comment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import kotlinx.coroutines.launch
import util.JsonUtils

/**
 * The comments of a work (route comment/index/{workId}): the list pages in through ReloadAction,
 * each comment can be liked, replied to, deleted and its replies shown; the bar at the bottom
 * sends a comment, or a reply to the chosen comment. currentType is the work's type from the route.
 */
@Composable
fun CommentIndexScreen(workId: String, onBack: () -> Unit, navigate: (String) -> Unit, currentType: Int) {
    val vm: WorkDetailViewModel = viewModel()
    val comments by vm.comments.collectAsState()
    val total by vm.totalComments.collectAsState()
    val likes by vm.commentLikeStates.collectAsState()
    val replies by vm.repliesFlow.collectAsState()
    val sending by vm.sending.collectAsState()
    val canLoadMore by vm.canLoadMore.collectAsState()
    var text by remember { mutableStateOf("") }
    var replyTo by remember { mutableStateOf<CommentReplyTarget?>(null) }
    val listState = rememberLazyListState()
    LaunchedEffect(workId) {
        vm.currentWorkId = workId
        vm.requestWork(workId, true)
    }
    c_2.G(vm.stringEvents)
    d_2.D(listState, 2, canLoadMore, ReloadAction(vm, workId, 0))
    e_2.G("评论 $total", onBack) {
        Column(Modifier.fillMaxSize()) {
            LazyColumn(Modifier.fillMaxWidth().weight(1f), listState) {
                items(comments) { comment ->
                    val commentId = JsonUtils.stringOrDefault("", JsonUtils.getElement(comment, "commentId"))
                    val userId = JsonUtils.stringOrDefault("", JsonUtils.getElement(comment, "userId"))
                    val nickName = JsonUtils.stringOrDefault("用户", JsonUtils.getElement(comment, "nickName"))
                    val (liked, likeCount) = likes[commentId]
                        ?: ((JsonUtils.stringOrDefault("false", JsonUtils.getElement(comment, "isLike")) == "true") to
                            JsonUtils.toInt(JsonUtils.getElement(comment, "likeCount"), 0))
                    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                        Text(nickName, Modifier.clickable { navigate("comment/perIndex/$userId") }, color = Color(0xFF666666), fontSize = 13.sp)
                        Text(JsonUtils.stringOrDefault("", JsonUtils.getElement(comment, "content")), fontSize = 15.sp)
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            TextButton({ vm.viewModelScope.launch { CommentLikeCoroutine(comment, vm)() } }) {
                                Text(if (liked) "已赞 $likeCount" else "赞 $likeCount")
                            }
                            TextButton({ replyTo = CommentReplyTarget(commentId, userId, nickName) }) { Text("回复") }
                            TextButton(ReloadAction(vm, commentId, 1)) { Text("查看回复") }
                            TextButton({ vm.viewModelScope.launch { deleteComment(vm, commentId) } }) { Text("删除") }
                        }
                        replies[commentId]?.forEach { reply ->
                            Text(
                                JsonUtils.stringOrDefault("", JsonUtils.getElement(reply, "nickName")) + "：" +
                                    JsonUtils.stringOrDefault("", JsonUtils.getElement(reply, "content")),
                                Modifier.padding(start = 16.dp), fontSize = 14.sp,
                            )
                        }
                    }
                }
            }
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    text, { text = it }, Modifier.weight(1f),
                    placeholder = { Text(replyTo?.let { "回复 ${it.replyToNickName}" } ?: "说点什么") },
                )
                e_2.E("发送", Modifier.padding(start = 8.dp), enabled = !sending) {
                    val target = replyTo
                    vm.viewModelScope.launch {
                        PostCommentAction(text, emptyList(), vm, emptyList(), workId, target) {
                            text = ""
                            replyTo = null
                        }()
                    }
                }
            }
        }
    }
}
