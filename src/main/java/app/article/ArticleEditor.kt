package app.article

import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.JsonObject

/**
 * The test report editor (publictest/write): title, content and up to three images of a report on a
 * public test. [workId] is the report being edited, or the application a new report belongs to;
 * [testingId] is the test, whose detail [detailState] holds.
 */
class ArticleEditor : ActionViewModel() {
    var workId = ""
    var testingId = ""
    val titleState = MutableStateFlow("")
    val contentState = MutableStateFlow("")
    val imagesState = MutableStateFlow<List<String>>(emptyList())
    val detailState = MutableStateFlow<JsonObject?>(null)
    val submitting = MutableStateFlow(false)
    val busy = MutableStateFlow(false)
}
