package app.comment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.pet.ContentSlotLambda
import app.report.ReportDialog
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import app.chat.asComposableContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import util.JsonUtils

/**
 * The video feed from a work (routes video/feed/{workId} and, with isMine, video/myfeed/{workId}):
 * SearchQueryUpdate loads the videos into PerIndexViewModel, one page of the vertical pager each
 * (ComposeItemRenderer kind 2), played once the pager settles on it; LoadMoreCheck pages on, and
 * every video is released when the feed closes. 评论 opens the shown work's comments (its first 30 and their
 * count, WorkPageLoader) in the comment sheet.
 */
@Composable
fun VideoFeedScreen(workId: String, onBack: () -> Unit, navigate: (String) -> Unit, isMine: Boolean, modifier: Modifier?) {
    val vm: PerIndexViewModel = viewModel()
    val videos by vm.listFlow.collectAsState()
    val videosState = remember { mutableStateOf<List<*>>(emptyList<Any?>()) }
    videosState.value = videos
    val pagerState = rememberPagerState { videos.size }
    // The page that plays: the pager's page once a swipe has settled (ItemFlowCollector).
    val settledPage = remember { mutableStateOf(0) }
    LaunchedEffect(pagerState) { ItemFlowCollector(pagerState, settledPage).invoke() }
    LaunchedEffect(workId, isMine) { SearchQueryUpdate(vm, workId, isMine)() }
    LaunchedEffect(pagerState.currentPage, videos.size) { LoadMoreCheck(pagerState, vm, videosState)() }
    // VideoPrefetchTask prewarms the videos of the next two pages (PushTask's type 2).
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(pagerState.currentPage, videos.size, block = VideoPrefetchTask(pagerState, 2, videosState, null) as suspend CoroutineScope.() -> Unit)
    DisposableEffect(Unit) { ReleaseVideosDisposable() }
    c_2.G(vm.stringEvents)
    // Each page is the video page (ComposeItemRenderer kind 2: e_2.V, featured once the pager settles on it).
    val page = remember(vm, navigate) { ComposeItemRenderer(2, videosState, settledPage, vm, { route: Any? -> navigate(route as String) }) }
    val commentsOpen = remember { mutableStateOf(false) }
    e_2.G("视频", onBack) {
        Box(Modifier.fillMaxSize()) {
            VerticalPager(pagerState, (modifier ?: Modifier).fillMaxSize(), pageContent = page.asComposableContent())
            videos.getOrNull(settledPage.value)?.let { video ->
                TextButton({
                    // The work's author may delete its comments (the sheet's 删除).
                    vm.authorId.value = JsonUtils.stringOrDefault("", JsonUtils.getElement(video, "userId"))
                    val workId = JsonUtils.stringOrDefault("", JsonUtils.getElement(video, "workId"))
                    vm.viewModelScope.launch { WorkPageLoader(vm, workId, JsonUtils.stringOrDefault("", JsonUtils.getElement(video, "nickName"))).load() }
                    commentsOpen.value = true
                }, Modifier.align(Alignment.BottomEnd).padding(16.dp)) { Text("评论", color = Color.White) }
            }
        }
    }
    if (commentsOpen.value) VideoComments(vm, navigate) { commentsOpen.value = false }
}

/**
 * The comment sheet of the work whose comments WorkPageLoader loaded: 共N条评论 (ContentSlotLambda 11) over
 * PageContentLambda kind 0 (the comments; 发送 = CommentSubmitHandler 0, 删除 = CallbackDispatcher 5, a name opens its page,
 * 举报 the comment report sheet).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun VideoComments(vm: PerIndexViewModel, navigate: (String) -> Unit, onClose: () -> Unit) {
    val comments by vm.detailFlow.collectAsState()
    val count by vm.pageCountFlow.collectAsState()
    val commentsState = remember { mutableStateOf<Any?>(emptyList<Any?>()) }
    commentsState.value = comments
    val countState = remember { mutableStateOf(0) }
    countState.value = count
    // A row's 举报 (SetIdsAndShowAction): the comment's id, its author's, and the report sheet shown.
    val reportedId = remember { mutableStateOf<Any?>("") }
    val reportedUser = remember { mutableStateOf<Any?>("") }
    val reporting = remember { mutableStateOf<Any?>(false) }
    val sheet = remember(vm, navigate) {
        PageContentLambda(vm, { route: Any? -> navigate(route as String) }, mutableStateOf<Any?>(-1), commentsState,
            reportedId, reportedUser, reporting)
    }
    ModalBottomSheet(onClose, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        ContentSlotLambda(countState, 11)(null)
        sheet(null)
    }
    if (reporting.value == true) ReportDialog(3, reportedId.value as String, reportedUser.value as String) { reporting.value = false }
}
