package app.adoption

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.clue.FormViewModel
import app.clue.PublishClueTask
import app.clue.ClueUploadEntry
import app.clue.UiViewModel
import app.clue.WorkLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import util.JsonUtils.getElement
import util.JsonUtils.getString

/* The lost-pet pages (lostpet/add, lostpet/detail/{workId}), over the view models and tasks of app/clue; the form pieces are AdoptionPages.kt's. */

private fun field(item: Any?, key: String) = getString("", getElement(item as JsonObject, key))

/** lostpet/add: report a lost pet (PublishClueTask); the page goes back once it is published. */
@Composable
fun LostPetAddScreen(onBack: () -> Unit) {
    val viewModel: UiViewModel = viewModel()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val images = remember { mutableStateOf(emptyList<String>()) }
    val uploading = remember { mutableStateOf(false) }
    val title = remember { mutableStateOf("") }
    val description = remember { mutableStateOf("") }
    val contact = remember { mutableStateOf("") }
    val province = remember { mutableStateOf("") }
    val city = remember { mutableStateOf("") }
    val district = remember { mutableStateOf("") }
    val detail = remember { mutableStateOf("") }
    LaunchedEffect(viewModel) { withContext(Dispatchers.Main) { TopicFlowCollector(viewModel, onBack)(this) } }
    MessageToasts(viewModel)
    FormPage("发布寻宠", onBack) {
        PhotoPicker("宠物照片 *", images, uploading, 1, PhotoResultHandler(scope, images, uploading, context, PhotoResultHandler.KIND_MULTI_PICK))
        FormField("核心线索", title, required = true)
        FormField("详细描述", description, required = true)
        FormField("联系方式", contact, required = true)
        FormField("省", province, required = true)
        FormField("市", city)
        FormField("区", district)
        FormField("走失地点", detail)
        Button({ scope.launch { PublishClueTask(images.value, viewModel, title.value, description.value, contact.value, province.value,
            city.value, district.value, detail.value)() } }, Modifier.fillMaxWidth()) { Text("发布") }
    }
}

/** lostpet/detail/{workId}: a lost pet (WorkLoader), its clues, and a clue sent through the clue form (ClueUploadEntry). */
@Composable
fun LostPetDetailScreen(workId: String, onBack: () -> Unit) {
    val viewModel: FormViewModel = viewModel()
    val scope = rememberCoroutineScope()
    @Suppress("UNCHECKED_CAST")
    val work by (viewModel.result as kotlinx.coroutines.flow.StateFlow<Any?>).collectAsState()
    @Suppress("UNCHECKED_CAST")
    val clues by (viewModel.stage as kotlinx.coroutines.flow.StateFlow<List<Any?>>).collectAsState()
    @Suppress("UNCHECKED_CAST")
    val loading by (viewModel.submitting as kotlinx.coroutines.flow.StateFlow<Boolean>).collectAsState()
    LaunchedEffect(workId) { WorkLoader(viewModel, workId).load() }
    MessageToasts(viewModel)
    FormPage("寻宠详情", onBack) {
        val pet = work
        if (pet == null) Text(if (loading) "加载中…" else "暂无数据", color = Color.Gray)
        else {
            Text(field(pet, "title"), fontWeight = FontWeight.Bold, fontSize = 18.sp)
            Text(field(pet, "locationName"), color = Color.Gray, fontSize = 12.sp)
            Text(field(pet, "description"), Modifier.padding(vertical = 8.dp))
            Text("联系方式：" + field(pet, "contactInfo"))
        }
        HorizontalDivider(Modifier.padding(vertical = 8.dp))
        Text("线索", fontWeight = FontWeight.Bold)
        for (clue in clues.filterIsInstance<JsonObject>()) {
            Text(field(clue, "clueTime") + " " + field(clue, "locationName") + " " + field(clue, "description"), Modifier.padding(vertical = 4.dp))
        }
        ClueUploadEntry(workId) { scope.launch { WorkLoader(viewModel, workId).load() } }
    }
}
