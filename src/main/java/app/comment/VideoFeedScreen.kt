package app.comment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import kotlinx.coroutines.CoroutineScope
import util.JsonUtils

/**
 * The video feed from a work (routes video/feed/{workId} and, with isMine, video/myfeed/{workId}):
 * SearchQueryUpdate loads the videos into PerIndexViewModel, one page of the vertical pager each,
 * played by VideoPlayerFactory's player once the pager settles on it; LoadMoreCheck pages on, and
 * every video is released when the feed closes.
 */
@Composable
fun VideoFeedScreen(workId: String, onBack: () -> Unit, navigate: (String) -> Unit, isMine: Boolean, modifier: Modifier?) {
    val vm: PerIndexViewModel = viewModel()
    val videos by vm.listFlow.collectAsState()
    val videosState = remember { mutableStateOf<List<*>>(emptyList<Any?>()) }
    videosState.value = videos
    val pagerState = rememberPagerState { videos.size }
    // The page that plays: the pager's page once a swipe has settled (ItemFlowCollector); its player is made again then, to start.
    val settledPage = remember { mutableStateOf(0) }
    LaunchedEffect(pagerState) { ItemFlowCollector(pagerState, settledPage).invoke() }
    LaunchedEffect(workId, isMine) { SearchQueryUpdate(vm, workId, isMine)() }
    LaunchedEffect(pagerState.currentPage, videos.size) { LoadMoreCheck(pagerState, vm, videosState)() }
    // VideoPrefetchTask prewarms the videos of the next two pages (PushTask's type 2).
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(pagerState.currentPage, videos.size, block = VideoPrefetchTask(pagerState, 2, videosState, null) as suspend CoroutineScope.() -> Unit)
    DisposableEffect(Unit) { ReleaseVideosDisposable() }
    c_2.G(vm.stringEvents)
    e_2.G("视频", onBack) {
        VerticalPager(pagerState, (modifier ?: Modifier).fillMaxSize()) { page ->
            val video = videos[page]
            val id = JsonUtils.stringOrDefault("", JsonUtils.getElement(video, "workId"))
            val userId = JsonUtils.stringOrDefault("", JsonUtils.getElement(video, "userId"))
            val url = JsonUtils.stringOrDefault("", JsonUtils.getElement(video, "videoUrl"))
            val playerState = remember { mutableStateOf<Any?>(null) }
            val playing = remember { mutableStateOf<Any?>(false) }
            Box(Modifier.fillMaxSize()) {
                key(page == settledPage.value) {
                    AndroidView(VideoPlayerFactory(playerState, playing, url, page == settledPage.value), Modifier.fillMaxSize())
                }
                Column(Modifier.align(Alignment.BottomStart).padding(16.dp)) {
                    TextButton({ navigate("comment/perIndex/$userId") }) {
                        Text(JsonUtils.stringOrDefault("用户", JsonUtils.getElement(video, "nickName")), color = Color.White)
                    }
                    Text(video.workText(), color = Color.White)
                    TextButton({ navigate("comment/index/$id?currentType=1") }) { Text("评论", color = Color.White) }
                    // The page's follow, favourite and like (ToggleIdHandler 0, 1, 2), each from the work's own flags.
                    Row {
                        WorkToggleButton(remember(vm) { ToggleIdHandler(vm, 0) }, userId, video, "isFollow", "关注", "已关注", Color.White)
                        WorkToggleButton(remember(vm) { ToggleIdHandler(vm, 1) }, id, video, "isCollect", "收藏", "已收藏", Color.White)
                        WorkToggleButton(remember(vm) { ToggleIdHandler(vm, 2) }, id, video, "isLike", "点赞", "已赞", Color.White)
                    }
                }
            }
        }
    }
}
