package app.comment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.MutableState
import app.api.RequestType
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.c_2
import app.profile.AccountViewModel
import app.profile.SettingsDialogContent
import app.session.SessionManager
import androidx.compose.material3.AlertDialog
import app.api.ApiRepository
import androidx.compose.foundation.layout.heightIn
import kotlinx.serialization.json.JsonObject
import app.report.ReportDialog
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
    val textState = remember { mutableStateOf("") }
    var text by textState
    // Mentions: @ opens the picker of the users the signed-in user follows (UserListLazyContent); a user picked goes
    // into the text as "@nickName " and into the mentions sent with the comment; a mention's × takes it out again.
    val mentions = remember { mutableStateOf<List<JsonObject>>(emptyList()) }
    val picking = remember { mutableStateOf(false) }
    val follows = remember { mutableStateOf<List<JsonObject>>(emptyList()) }
    val shownUsers = remember { mutableStateOf<List<JsonObject>>(emptyList()) }
    val filterState = remember { mutableStateOf(SortAndFilterState()) }
    val onUserSelected = remember {
        mutableStateOf<((JsonObject) -> Unit)?>({ user ->
            textState.value += "@" + JsonUtils.stringOrDefault("", JsonUtils.getElement(user, "nickName")) + " "
            picking.value = false
        })
    }
    LaunchedEffect(picking.value) {
        if (picking.value) runCatching { ApiRepository.fetchPageList(mapOf("type" to "0", "pageNum" to "1", "pageSize" to "50")) }
            .onSuccess { follows.value = it.rows }
    }
    LaunchedEffect(follows.value, filterState.value) {
        shownUsers.value = follows.value.filter { JsonUtils.stringOrDefault("", JsonUtils.getElement(it, "nickName")).contains(filterState.value.keyword) }
    }
    val replyState = remember { mutableStateOf<CommentReplyTarget?>(null) }
    var replyTo by replyState
    // Set with the reply target by SetUserInfoAction: the input takes the focus for the reply.
    val replyOpen = remember { mutableStateOf(false) }
    val inputFocus = remember { FocusRequester() }
    LaunchedEffect(replyOpen.value) {
        if (replyOpen.value) {
            inputFocus.requestFocus()
            replyOpen.value = false
        }
    }
    val listState = rememberLazyListState()
    val account: AccountViewModel = viewModel()
    val me = SessionManager.sp.getString("user_id", "")
    // The author a 屏蔽 asks about, and the dialog's flag that RequestAction clears before it blocks and loads the comments again.
    var blockTarget by remember { mutableStateOf("") }
    val blockDialog = remember { mutableStateOf(false) }
    // A reply being reported (its id and its author's), from its long-press menu.
    var reporting by remember { mutableStateOf<Pair<String, String>?>(null) }
    LaunchedEffect(workId) {
        vm.currentWorkId = workId
        vm.requestWork(workId, true)
    }
    // The work's 点赞 and 收藏 (StateLaunchAction 0 and 1): each state with its count, as the work's detail gives them.
    val liked = remember { mutableStateOf(false) }
    val likeCount = remember { mutableStateOf<Any?>(0) }
    val kept = remember { mutableStateOf(false) }
    val keptCount = remember { mutableStateOf<Any?>(0) }
    LaunchedEffect(workId) {
        runCatching { RequestType.CLAIM.fetchData(workId) }.onSuccess { work ->
            liked.value = JsonUtils.isTrue(work["isLike"]); likeCount.value = JsonUtils.getInt(work["likeCount"], 0)
            kept.value = JsonUtils.isTrue(work["isCollect"]); keptCount.value = JsonUtils.getInt(work["favoriteCount"], 0)
        }
    }
    c_2.G(vm.stringEvents)
    c_2.G(account.stringEvents)
    d_2.D(listState, 2, canLoadMore, ReloadAction(vm, workId, 0))
    e_2.G("评论 $total", onBack) {
        Column(Modifier.fillMaxSize()) {
            Row {
                TextButton(remember(vm, workId) { StateLaunchAction(vm, workId, liked, likeCount as MutableState<Boolean>, 0) }) { Text((if (liked.value) "已赞 " else "点赞 ") + likeCount.value) }
                TextButton(remember(vm, workId) { StateLaunchAction(vm, workId, kept, keptCount as MutableState<Boolean>, 1) }) { Text((if (kept.value) "已收藏 " else "收藏 ") + keptCount.value) }
            }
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
                            val reply = remember(comment) { SetUserInfoAction(commentId, comment, replyState, replyOpen, 0) }
                            TextButton({ reply() }) { Text("回复") }
                            TextButton(ReloadAction(vm, commentId, 1)) { Text("查看回复") }
                            if (userId == me) TextButton({ vm.viewModelScope.launch { deleteComment(vm, commentId) } }) { Text("删除") }
                            if (userId.isNotBlank() && userId != me) TextButton({ blockTarget = userId; blockDialog.value = true }) { Text("屏蔽") }
                        }
                        // A reply's row (CommentItemContent): its author or a mention opens the person; a long press offers
                        // 回复 (to the reply's author under this comment), 举报, and to its author 删除 after a confirmation.
                        replies[commentId]?.let { list ->
                            val row = remember(list) {
                                CommentItemContent(list, false, { user -> navigate("comment/perIndex/" + JsonUtils.stringOrDefault("", JsonUtils.getElement(user, "userId"))) },
                                    { reply, action ->
                                        val replyUser = JsonUtils.stringOrDefault("", JsonUtils.getElement(reply, "userId"))
                                        if (action == 0) replyTo = CommentReplyTarget(commentId, replyUser,
                                            list.firstOrNull { JsonUtils.stringOrDefault("", JsonUtils.getElement(it, "userId")) == replyUser }
                                                ?.let { JsonUtils.stringOrDefault("用户", JsonUtils.getElement(it, "nickName")) } ?: "用户")
                                        else reporting = JsonUtils.stringOrDefault("", JsonUtils.getElement(reply, "commentId")) to replyUser
                                    },
                                    { reply -> vm.viewModelScope.launch { deleteComment(vm, JsonUtils.stringOrDefault("", JsonUtils.getElement(reply, "commentId"))) } })
                            }
                            Column(Modifier.padding(start = 16.dp)) { list.indices.forEach { row.invoke(this@items, it) } }
                        }
                    }
                }
            }
            Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
                mentions.value.forEachIndexed { index, user ->
                    val remove = remember(user, index) { RemoveMentionAction(user, textState, mentions, index, 0) }
                    TextButton({ remove() }) { Text("@" + JsonUtils.stringOrDefault("", JsonUtils.getElement(user, "nickName")) + " ×") }
                }
            }
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                TextButton({ picking.value = true }) { Text("@") }
                OutlinedTextField(
                    text, { text = it }, Modifier.weight(1f).focusRequester(inputFocus),
                    placeholder = { Text(replyTo?.let { "回复 ${it.replyToNickName}" } ?: "说点什么") },
                )
                e_2.E("发送", Modifier.padding(start = 8.dp), enabled = !sending) {
                    val target = replyTo
                    vm.viewModelScope.launch {
                        PostCommentAction(text, emptyList(), vm, mentions.value, workId, target) {
                            text = ""
                            mentions.value = emptyList()
                            replyTo = null
                        }()
                    }
                }
            }
        }
    }
    if (picking.value) {
        AlertDialog(
            onDismissRequest = { picking.value = false },
            title = { Text("选择要@的用户") },
            text = {
                Column {
                    OutlinedTextField(filterState.value.keyword, { filterState.value = SortAndFilterState(it) }, Modifier.fillMaxWidth(), placeholder = { Text("搜索") })
                    LazyColumn(Modifier.fillMaxWidth().heightIn(max = 320.dp), content = remember { UserListLazyContent(0, shownUsers, mentions, filterState, onUserSelected) })
                }
            },
            confirmButton = { TextButton({ picking.value = false }) { Text("关闭") } },
        )
    }
    reporting?.let { (replyId, author) -> ReportDialog(3, replyId, author) { reporting = null } }
    if (blockDialog.value) {
        val block = remember(blockTarget) { RequestAction(account, blockTarget, blockDialog, { vm.requestWork(workId, true) }, 1) }
        AlertDialog(
            onDismissRequest = { blockDialog.value = false },
            title = { SettingsDialogContent.blockUserDialog() },
            text = { SettingsDialogContent.blockWarningDialog() },
            confirmButton = { TextButton({ block() }) { Text("确定") } },
            dismissButton = { TextButton({ blockDialog.value = false }) { Text("取消") } },
        )
    }
}
