package app.comment

import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.JsonObject

/** The topic page's state: the topic (first from TopicRegistry) and its works, loaded by loadPage. */
class TopicDetailViewModel : ActionViewModel() {
    var selectedWorkId: String? = null
    val topicFlow = MutableStateFlow<JsonObject?>(null)
    val itemsFlow = MutableStateFlow<List<JsonObject>>(emptyList())
    val worksFlow get() = itemsFlow
}
