/*
 * Shows the replies to one comment. On entry it asks StringActionHandler to load the replies for
 * commentId. It then renders the list that WorkDetailViewModel's repliesFlow holds under that id,
 * one "nickname：content" line for each reply.
 */
package app.comment

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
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
import util.JsonUtils

/** A comment's replies (route comment/detail/{commentId}), loaded by StringActionHandler. */
@Composable
fun CommentDetailScreen(commentId: String, onBack: () -> Unit) {
    val vm: WorkDetailViewModel = viewModel()
    val replies by vm.repliesFlow.collectAsState()
    // Keyed on commentId, so a different id triggers a new load.
    LaunchedEffect(commentId) { StringActionHandler(vm, "", 0)(commentId) }
    c_2.G(vm.stringEvents)
    e_2.G("回复", onBack) {
        LazyColumn(Modifier.fillMaxSize()) {
            // Replies are looked up by the comment id. Until a list is stored under that id,
            // orEmpty yields an empty list and nothing is drawn.
            items(replies[commentId].orEmpty()) { reply ->
                Text(
                    JsonUtils.stringOrDefault("", JsonUtils.getElement(reply, "nickName")) + "：" +
                        JsonUtils.stringOrDefault("", JsonUtils.getElement(reply, "content")),
                    Modifier.fillMaxWidth().padding(16.dp), fontSize = 15.sp,
                )
            }
        }
    }
}
