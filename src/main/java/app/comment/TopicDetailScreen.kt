/*
 * Shows a topic page built from the view model's topic and works flows. A launched effect loads
 * them and then sends the view request. Each work becomes a clickable text row followed by like
 * and keep buttons. Their shown state and counts live in states remembered per work id.
 */
package app.comment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import app.ui.compose.DeferredAction
import util.JsonUtils

/** A topic and its works (route comment/topDetail/{workId}), loaded by SelectWorkJob, its view sent on opening; a work opens by its type (DeferredAction kind 1), and is liked or kept from its row. */
@Composable
fun TopicDetailScreen(workId: String, onBack: () -> Unit, navigate: (String) -> Unit, modifier: Modifier?) {
    val vm: TopicDetailViewModel = viewModel()
    val topic by vm.topicFlow.collectAsState()
    val works by vm.worksFlow.collectAsState()
    // Keyed on workId: a different id cancels this effect and runs both steps again for the new
    // topic.
    LaunchedEffect(workId) {
        SelectWorkJob(vm, workId).run()
        // the topic's view request (TopicPrefetchCoroutine), its answer dropped
        TopicPrefetchCoroutine(workId)()
    }
    c_2.G(vm.stringEvents)
    // When the topic has no topicTitle, the title falls back to 话题.
    e_2.G(JsonUtils.stringOrDefault("话题", JsonUtils.getElement(topic, "topicTitle")), onBack) {
        LazyColumn((modifier ?: Modifier).fillMaxSize()) {
            // The list has one row per work in the flow's current list, so an empty list leaves
            // the page blank under its title.
            items(works) { work ->
                val id = JsonUtils.stringOrDefault("", JsonUtils.getElement(work, "workId"))
                Text(
                    work.workText(),
                    Modifier.fillMaxWidth().clickable(onClick = DeferredAction(JsonUtils.stringOrDefault("", JsonUtils.getElement(work, "workType")), navigate, id, 1)).padding(16.dp),
                    fontSize = 15.sp,
                )
                // 点赞 and 收藏: ToggleActionPair hands the work's state to ActionHandler (1 like, 2 collect), StateUpdateHandler counts it.
                val liked = remember(id) { mutableStateOf<Any?>(JsonUtils.isTrue(work["isLike"])) }
                // These states are remembered by id, so recomposition keeps the user's toggles.
                // They are read from the work only when its id first appears, and a missing count
                // starts at 0.
                val likes = remember(id) { mutableStateOf<Any?>(JsonUtils.getInt(work["likeCount"], 0)) }
                val kept = remember(id) { mutableStateOf<Any?>(JsonUtils.isTrue(work["isCollect"])) }
                val keeps = remember(id) { mutableStateOf<Any?>(JsonUtils.getInt(work["favoriteCount"], 0)) }
                // Each toggle gets its own ActionHandler kind and its own state pair, so a like
                // never changes the keep state or count.
                val like = remember(id) { ToggleActionPair(ActionHandler(vm, 1), id, liked, likes, 1) }
                val keep = remember(id) { ToggleActionPair(ActionHandler(vm, 2), id, kept, keeps, 2) }
                Row(Modifier.padding(horizontal = 8.dp)) {
                    // A label shows the current state and count, so a liked work with 5 likes
                    // reads 已赞 5.
                    TextButton({ like.invoke() }) { Text((if (liked.value == true) "已赞 " else "点赞 ") + likes.value) }
                    TextButton({ keep.invoke() }) { Text((if (kept.value == true) "已收藏 " else "收藏 ") + keeps.value) }
                }
            }
        }
    }
}
