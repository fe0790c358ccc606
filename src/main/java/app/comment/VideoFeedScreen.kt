package app.comment

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import app.chat.asComposableContent
import kotlinx.coroutines.CoroutineScope

/**
 * The video feed from a work (routes video/feed/{workId} and, with isMine, video/myfeed/{workId}):
 * SearchQueryUpdate loads the videos into PerIndexViewModel, one page of the vertical pager each
 * (ComposeItemRenderer kind 2), played once the pager settles on it; LoadMoreCheck pages on, and
 * every video is released when the feed closes.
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
    // Each page is the first commit's video page (ComposeItemRenderer kind 2: e_2.V, featured once the pager settles on it).
    val page = remember(vm, navigate) { ComposeItemRenderer(2, videosState, settledPage, vm, { route: Any? -> navigate(route as String) }) }
    e_2.G("视频", onBack) { VerticalPager(pagerState, (modifier ?: Modifier).fillMaxSize(), pageContent = page.asComposableContent()) }
}
