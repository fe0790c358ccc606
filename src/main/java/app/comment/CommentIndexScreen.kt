@file:Suppress("INVISIBLE_REFERENCE") // TypographyTokens hands its labels out as ComposableLambdaImpl, internal to Compose

package app.comment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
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
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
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
import app.ui.compose.RouteLambda
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import kotlinx.coroutines.launch
import util.JsonUtils
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.currentComposer
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.JsonPrimitive
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.adoption.PhotoResultHandler
import app.adoption.DispatchAction

@Suppress("UNCHECKED_CAST")
private fun MutableState<*>.any() = this as MutableState<Any?>

/** A view-model flow as the state the comment body reads. */
@Composable
private fun <T> StateFlow<T>.held(): MutableState<T> {
    val value = collectAsState().value
    val state = remember { mutableStateOf(value) }
    LaunchedEffect(value) { state.value = value }
    return state
}

/**
 * The comments of a work (route comment/index/{workId}): the body (CommentInputContent: the list
 * that pages in through ReloadAction, its header and rows, CommentItemsRenderer's like, reply, replies and delete),
 * the bar at the bottom that sends a comment, or a reply to the chosen comment, and the dialogs the rows open (a
 * row's long-press menu CommentBar, 删除's confirmation). currentType is the work's type from the route.
 */
@Composable
fun CommentIndexScreen(workId: String, onBack: () -> Unit, navigate: (String) -> Unit, currentType: Int) {
    val vm: WorkDetailViewModel = viewModel()
    val total by vm.totalComments.collectAsState()
    val sending by vm.sending.collectAsState()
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
    // The body's states: the view model's lists, and what its rows set (the reply's target and the input's focus,
    // a long-pressed row's id, author and menu, the row whose 删除 waits for its confirmation).
    val commentsState = vm.comments.held()
    val totalState = vm.totalComments.held<Any?>()
    val repliesState = vm.repliesFlow.held<Any?>()
    val likesState = vm.commentLikeStates.held<Any?>()
    val loadingState = vm.isLoading.held()
    val moreState = vm.canLoadMore.held()
    val clueState = remember { mutableStateOf(false) }
    val replyState = remember { mutableStateOf<Any?>(null) }
    val replyOpen = remember { mutableStateOf<Any?>(false) }
    val menuCommentId = remember { mutableStateOf<Any?>("") }
    val menuUserId = remember { mutableStateOf<Any?>("") }
    val menuShown = remember { mutableStateOf<Any?>(false) }
    val deleteTarget = remember { mutableStateOf<Any?>(null) }
    val replyTo = replyState.value as CommentReplyTarget?
    val inputFocus = remember { FocusRequester() }
    LaunchedEffect(replyOpen.value) {
        if (replyOpen.value == true) {
            inputFocus.requestFocus()
            replyOpen.value = false
        }
    }
    val account: AccountViewModel = viewModel()
    val me = SessionManager.sp.getString("user_id", "").orEmpty()
    // The author a 屏蔽 asks about, and the dialog's flag that RequestAction clears before it blocks and loads the comments again.
    var blockTarget by remember { mutableStateOf("") }
    val blockDialog = remember { mutableStateOf(false) }
    // A comment being reported (its id and its author's), from its long-press menu.
    var reporting by remember { mutableStateOf<Pair<String, String>?>(null) }
    // The work's detail, then its comments (RefreshIfChangedJob): a work hidden from the user (内容不可见) shows so, another failure is said.
    LaunchedEffect(workId) { RefreshIfChangedJob(vm, workId).run() }
    val hidden by vm.hidden.collectAsState()
    // The work's 点赞 and 收藏 (StateLaunchAction 0 and 1): each state with its count, as the work's detail gives them.
    val liked = remember { mutableStateOf(false) }
    val likeCount = remember { mutableStateOf<Any?>(0) }
    val kept = remember { mutableStateOf(false) }
    val keptCount = remember { mutableStateOf<Any?>(0) }
    val work = vm.detailState.collectAsState().value ?: JsonObject(emptyMap())
    LaunchedEffect(work) {
        liked.value = JsonUtils.isTrue(work["isLike"]); likeCount.value = JsonUtils.getInt(work["likeCount"], 0)
        kept.value = JsonUtils.isTrue(work["isCollect"]); keptCount.value = JsonUtils.getInt(work["favoriteCount"], 0)
    }
    // The post's author, and its header's ⋯ (the flag PostPromptAction sets), which opens the post's menu.
    val postAuthor = JsonUtils.stringOrDefault("", JsonUtils.getElement(work, "userId"))
    val postMenu = remember { mutableStateOf<Any?>(false) }
    val postDelete = remember { mutableStateOf(false) }
    var reportingPost by remember { mutableStateOf(false) }
    c_2.G(vm.stringEvents)
    c_2.G(account.stringEvents)
    e_2.G("评论 $total", onBack) {
        Column(Modifier.fillMaxSize()) {
            // The post's author (UserHeaderComposable kind 1, over the work's detail): avatar and name open the person, 关注 follows them.
            val followed = remember(work) { mutableStateOf<Any?>(JsonUtils.isTrue(work["isFollow"])) }
            UserHeaderComposable(onBack, work, postAuthor, { navigate("comment/perIndex/$it") }, postAuthor == me, followed, vm, postMenu)(currentComposer, 0)
            Row {
                TextButton(remember(vm, workId) { StateLaunchAction(vm, workId, liked, likeCount as MutableState<Boolean>, 0) }) { Text((if (liked.value) "已赞 " else "点赞 ") + likeCount.value) }
                TextButton(remember(vm, workId) { StateLaunchAction(vm, workId, kept, keptCount as MutableState<Boolean>, 1) }) { Text((if (kept.value) "已收藏 " else "收藏 ") + keptCount.value) }
            }
            val images = d_2.I0(work["contentUrl"]).map { JsonObject(mapOf("url" to JsonPrimitive(it))) }
            val content = CommentInputContent(
                currentType, totalState, commentsState, repliesState, likesState, loadingState, moreState, clueState,
                replyState, replyOpen, menuCommentId, menuUserId, menuShown, deleteTarget, vm,
                // A user's id opens the person; a topic of the header opens its page (RouteLambda 4).
                { target -> if (target is JsonObject) RouteLambda({ navigate(it as String) }, 4)(target) else navigate("comment/perIndex/$target") },
                // The last flag (CommentItemsRenderer's row flag) is the viewer owning the post: 删除 on any of its comments.
                workId, me, images, work, postAuthor == me,
            )
            Box(Modifier.fillMaxWidth().weight(1f)) { if (hidden) Text("内容不可见", Modifier.align(Alignment.Center)) else content(PaddingValues(0.dp), currentComposer, 0) }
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
                // 发送 is the send (PostActionLambda kind 0): the text with its mentions, the reply's
                // target and the pictures go; once sent the input clears and the keyboard hides.
                val focusManager = LocalFocusManager.current
                val keyboard = LocalSoftwareKeyboardController.current
                val pictures = remember { mutableStateOf<Any?>(emptyList<String>()) }
                // 图片 picks pictures (ImagePickAction: fewer than 3, not while uploading), uploaded for the comment (PhotoResultHandler kind 4).
                val uploading = remember { mutableStateOf<Any?>(false) }
                val context = LocalContext.current
                val scope = rememberCoroutineScope()
                val album = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents(),
                    remember { PhotoResultHandler(scope, pictures.any() as MutableState<List<String>>, uploading.any() as MutableState<Boolean>, context, PhotoResultHandler.KIND_COMMENT_SINGLE) })
                val pick = remember(album) { ImagePickAction(album, pictures, uploading, 0) }
                TextButton({ pick.invoke() }) { Text("图片 " + (pictures.value as List<*>).size + "/3") }
                val send = remember(vm, workId) {
                    PostActionLambda(vm, workId, textState.any(), mentions.any(), replyState, pictures, focusManager, keyboard, replyOpen)
                }
                e_2.E("发送", Modifier.padding(start = 8.dp), enabled = !sending) { send() }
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
    // A long-pressed row's menu (CommentBar): 举报 the row, 屏蔽 its author when it is another user's.
    if (menuShown.value == true) {
        val commentId = menuCommentId.value as String
        val author = menuUserId.value as String
        val bar = CommentBar({ id, user -> reporting = id to user }, commentId, author, author.isBlank() || author == me,
            { user -> blockTarget = user; blockDialog.value = true }, false, menuShown, remember { mutableStateOf(null) })
        AlertDialog(
            onDismissRequest = { menuShown.value = false },
            text = { bar(currentComposer, 0) },
            confirmButton = { TextButton({ menuShown.value = false }) { Text("取消") } },
        )
    }
    // A row's 删除, once its row confirmed it (CommentItemContent), deletes the comment.
    (deleteTarget.value as Pair<*, *>?)?.let { (commentId, _) ->
        LaunchedEffect(commentId) {
            deleteTarget.value = null
            vm.viewModelScope.launch { deleteComment(vm, commentId as String) }
        }
    }
    reporting?.let { (commentId, author) -> ReportDialog(3, commentId, author) { reporting = null } }
    // The post's menu (更多操作): on one's own post 删除, which asks first, then deletes the post (DispatchAction 5) and
    // goes back; on another's 举报 (the report sheet, target type 1: a work) and 屏蔽作者 (the dialog of a comment's 屏蔽).
    if (postMenu.value == true) {
        AlertDialog(
            onDismissRequest = { postMenu.value = false },
            title = { TypographyTokens.displayLarge(currentComposer, 0) },
            text = {
                Column {
                    if (postAuthor == me) TextButton({ postMenu.value = false; postDelete.value = true }) { TypographyTokens.buttonLarge(this, currentComposer, 0) }
                    else {
                        TextButton({ postMenu.value = false; reportingPost = true }) { TypographyTokens.captionSmall(this, currentComposer, 0) }
                        TextButton({ postMenu.value = false; blockTarget = postAuthor; blockDialog.value = true }) { TypographyTokens.overlineLarge(this, currentComposer, 0) }
                    }
                }
            },
            confirmButton = { TextButton({ postMenu.value = false }) { TypographyTokens.captionMedium(this, currentComposer, 0) } },
        )
    }
    if (postDelete.value) {
        val delete = remember(vm, workId) { DispatchAction(postDelete, vm, workId, onBack, 5) }
        AlertDialog(
            onDismissRequest = { postDelete.value = false },
            title = { TypographyTokens.menuLarge(currentComposer, 0) },
            text = { TypographyTokens.menuMedium(currentComposer, 0) },
            confirmButton = { TextButton({ delete() }) { TypographyTokens.inputLarge(this, currentComposer, 0) } },
            dismissButton = { TextButton({ postDelete.value = false }) { TypographyTokens.inputMedium(this, currentComposer, 0) } },
        )
    }
    if (reportingPost) ReportDialog(1, workId, postAuthor) { reportingPost = false }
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
