package app.adoption

import androidx.compose.foundation.layout.padding
import app.profile.SettingsScreenContent
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.clue.FormResetCollector
import app.clue.FormViewModel
import app.clue.LoadPublishListTask
import app.clue.PublishContent
import app.ui.compose.ScaffoldWithBack
import app.clue.ClueUploadEntry
import app.clue.UiViewModel
import app.clue.WorkLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

/* The lost-pet pages (lostpet/add, lostpet/detail/{workId}), over the view models and tasks of app/clue; the form pieces are AdoptionPages.kt's. */

/**
 * lostpet/add: the body PublishContent, its 发布 tab reporting a lost pet (PublishClueTask) and its 发布记录
 * tab listing the user's reports (LoadPublishListTask), which a report published opens with the form cleared.
 */
@Composable
fun LostPetAddScreen(onBack: () -> Unit) {
    val viewModel: UiViewModel = viewModel()
    @Suppress("UNCHECKED_CAST")
    val rows by (viewModel.stage as kotlinx.coroutines.flow.StateFlow<List<Any?>>).collectAsState()
    @Suppress("UNCHECKED_CAST")
    val loading by (viewModel.visible as kotlinx.coroutines.flow.StateFlow<Boolean>).collectAsState()
    val records = remember { mutableStateOf(emptyList<String>()) }
    records.value = rows.map { it.toString() }
    val loadingFlag = remember { mutableStateOf(false) }
    loadingFlag.value = loading
    val selected = remember { mutableStateOf(0) }
    val fields = List(11) { remember { mutableStateOf("") } }
    val tip = remember { mutableStateOf("") }
    // 发布 done (the view model's object event): FormResetCollector clears the pictures and the texts
    // (the contact stays, for the next notice) and opens 发布记录.
    LaunchedEffect(viewModel) { withContext(Dispatchers.Main) {
        viewModel.objectEvents.collect(FormResetCollector(fields[3], fields[4], fields[10], fields[7], fields[8], fields[9], fields[0], records, selected))
    } }
    LaunchedEffect(selected.value) { if (selected.value == 1) LoadPublishListTask(viewModel)() }
    MessageToasts(viewModel)
    ScaffoldWithBack("发布寻宠", onBack) { padding ->
        PublishContent(records, tip, viewModel, listOf("发布", "发布记录"), selected, fields[0], fields[1], fields[2], fields[3], fields[4],
            fields[5], fields[6], fields[7], fields[8], fields[9], fields[10], loadingFlag)(padding)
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
    // The pet and its clues are the list (app.profile.SettingsScreenContent kind 3, its rows app.cart.ActionLambda kind 12).
    val clueState = remember { mutableStateOf<Any?>(emptyList<Any?>()) }.apply { value = clues }
    val loadingState = remember { mutableStateOf<Any?>(false) }.apply { value = loading }
    val workState = remember { mutableStateOf<Any?>(null) }.apply { value = work as JsonObject? }
    val fourthState = remember { mutableStateOf<Any?>(null) }
    val list = remember { SettingsScreenContent(3, clueState, loadingState, workState, fourthState) }
    ScaffoldWithBack("寻宠详情", onBack) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            Box(Modifier.weight(1f)) { list(PaddingValues(0.dp), currentComposer, 0) }
            ClueUploadEntry(workId) { scope.launch { WorkLoader(viewModel, workId).load() } }
        }
    }
}
