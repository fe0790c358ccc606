package app.comment

import androidx.compose.foundation.clickable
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

/** A topic and its works (route comment/topDetail/{workId}), loaded by SelectWorkJob; a work opens its comments. */
@Composable
fun TopicDetailScreen(workId: String, onBack: () -> Unit, navigate: (String) -> Unit, modifier: Modifier?) {
    val vm: TopicDetailViewModel = viewModel()
    val topic by vm.topicFlow.collectAsState()
    val works by vm.worksFlow.collectAsState()
    LaunchedEffect(workId) { SelectWorkJob(vm, workId).run() }
    c_2.G(vm.stringEvents)
    e_2.G(JsonUtils.stringOrDefault("话题", JsonUtils.getElement(topic, "topicName")), onBack) {
        LazyColumn((modifier ?: Modifier).fillMaxSize()) {
            items(works) { work ->
                val id = JsonUtils.stringOrDefault("", JsonUtils.getElement(work, "workId"))
                Text(
                    JsonUtils.stringOrDefault("", JsonUtils.getElement(work, "content")),
                    Modifier.fillMaxWidth().clickable { navigate("comment/index/$id") }.padding(16.dp),
                    fontSize = 15.sp,
                )
            }
        }
    }
}
