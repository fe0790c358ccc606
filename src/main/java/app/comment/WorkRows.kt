package app.comment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/** A toggle of a work ([id]): ToggleIdHandler's call, (id, state before the tap, onDone). */
internal typealias WorkToggle = (String, Boolean, (Result<Unit>) -> Unit) -> Unit

private fun JsonObject.text(key: String) = JsonUtils.stringOrDefault("", JsonUtils.getElement(this, key))

/** A work's text: the title and description that the post editor sends (PostDetailHeader shows the same two). */
internal fun JsonObject.workText() = listOf(text("title"), text("description")).filter { it.isNotBlank() }.joinToString(" ")

/**
 * A work's row of a list (ComposeItemRenderer kind 0, `d_2.W`): its author and text, [keyword] before it when set;
 * a tap runs [onOpen] (its comments, or the video feed), and 关注, 收藏 and 点赞 run the three toggles, each from the
 * work's own flag.
 */
@Composable
internal fun WorkRow(work: JsonObject, keyword: String, onOpen: () -> Unit, follow: WorkToggle, favourite: WorkToggle, like: WorkToggle) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onOpen).padding(16.dp)) {
        Text(work.text("nickName"), fontSize = 13.sp, color = Color(0xFF666666))
        Text(listOf(keyword, work.workText()).filter { it.isNotBlank() }.joinToString(" "), fontSize = 15.sp)
        Row {
            WorkToggleButton(follow, work.text("userId"), work, "isFollow", "关注", "已关注", Color.Unspecified)
            WorkToggleButton(favourite, work.text("workId"), work, "isCollect", "收藏", "已收藏", Color.Unspecified)
            WorkToggleButton(like, work.text("workId"), work, "isLike", "点赞", "已赞", Color.Unspecified)
        }
    }
}

/**
 * A page of the video feed (ComposeItemRenderer kind 2, `e_2.V`): the video, played while the page is [featured],
 * which then runs [onShown], and [onViewed] (the view) after 3 s of playback, and pauses while the app is in the background; its
 * author opens through [openUser], its topic through [openTopic], and 关注, 收藏 and 点赞 run the three toggles.
 */
@Composable
internal fun VideoPage(
    video: JsonObject, featured: Boolean, onShown: () -> Unit, follow: WorkToggle, favourite: WorkToggle, like: WorkToggle,
    openUser: (Any?) -> Any?, openTopic: (Any?) -> Any?, onViewed: () -> Unit,
) {
    val id = video.text("workId")
    val userId = video.text("userId")
    val playerState = remember { mutableStateOf<Any?>(null) }
    val playing = remember { mutableStateOf<Any?>(false) }
    // The app to the background pauses the featured video and keeps its place; back, it goes on from there (VideoLifecycleObserver).
    val position = remember { mutableStateOf(0L) }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, featured, effect = LifecycleObserverEffect(lifecycleOwner, playerState, featured, playing, position, video.text("videoUrl")))
    LaunchedEffect(featured, id) {
        if (featured) {
            onShown()
        }
        // The view counts once the video has played 3 s (pollPlaybackPosition).
        @Suppress("UNCHECKED_CAST")
        pollPlaybackPosition(featured, playerState as MutableState<CompactVideoPlayer?>, onViewed)
    }
    Box(Modifier.fillMaxSize()) {
        // The player is made again when the page becomes featured, to start.
        key(featured) { AndroidView(VideoPlayerFactory(playerState, playing, video.text("videoUrl"), featured), Modifier.fillMaxSize()) }
        Column(Modifier.align(Alignment.BottomStart).padding(16.dp)) {
            TextButton({ openUser(userId) }) { Text(JsonUtils.stringOrDefault("用户", JsonUtils.getElement(video, "nickName")), color = Color.White) }
            if (video.text("topicId").isNotBlank()) {
                TextButton({ openTopic(video) }) { Text("#" + video.text("topicTitle"), color = Color.White) }
            }
            Text(video.workText(), color = Color.White)
            Row {
                WorkToggleButton(follow, userId, video, "isFollow", "关注", "已关注", Color.White)
                WorkToggleButton(favourite, id, video, "isCollect", "收藏", "已收藏", Color.White)
                WorkToggleButton(like, id, video, "isLike", "点赞", "已赞", Color.White)
            }
        }
    }
}

/** A work's toggle: its state starts from the work's [flag] ("true" or "1") and flips once [toggle] reports success. */
@Composable
internal fun WorkToggleButton(toggle: WorkToggle, id: String, work: JsonObject, flag: String, off: String, on: String, color: Color) {
    val state = remember(work) { mutableStateOf(work.text(flag) in setOf("true", "1")) }
    TextButton({ toggle(id, state.value) { result -> if (result.isSuccess) state.value = !state.value } }) {
        Text(if (state.value) on else off, color = color)
    }
}
