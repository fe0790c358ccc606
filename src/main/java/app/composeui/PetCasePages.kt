/*
 * Builds a pet's medical screens: the case history list, a case's visits for editing or for
 * reading, the form that adds a case or a visit, and a dated medical record with pictures. Every
 * screen sits in a ScaffoldWithBack and leaves loading and saving to app.pet helpers and view
 * models. gateRecordLoad fills the history, DetailViewModel's urlsFlow supplies visits that each
 * screen narrows to its caseId, PetRecordViewModel backs the case form, and DateRecordState backs
 * the record. Navigation leaves as route strings through handler, and saving launches a submitter
 * in the view model's scope with onBack passed along.
 */
package app.composeui

import app.cart.LambdaDispatcher
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.care.PetListRepository
import app.pet.RecordListContent2
import app.pet.gateRecordLoad
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.pet.FormSectionContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.pet.PickDateField
import app.pet.DateRecordState
import app.pet.CopyUriToFileCoroutine
import app.adoption.OrderPageLambda
import app.ui.dialog.DateSelectDialog
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File
import app.pet.DetailViewModel
import app.comment.ScreenLambda
import androidx.lifecycle.viewmodel.CreationExtras
import app.pet.PetRecordSubmitJob
import app.pet.PetRecordViewModel
import app.pet.RecordRow
import app.pet.RecordSubmitter2
import app.pet.RecordViewModel
import app.pet.isOfPet
import app.pet.text
import app.ui.compose.ScaffoldWithBack
import app.chat.ui.ShopComposables
import com.bumptech.glide.c_2
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import theme.TextColor
import java.net.URLEncoder

/* A pet's medical pages: its cases (pet/caseHistory), a new case or a visit (pet/caseAdd, pet/recordAdd), a case's visits (pet/caseFollow, pet/medicalRecord) and a medical record (pet/newMedical). */

private fun encode(text: String) = URLEncoder.encode(text, "UTF-8")

/** A visit's lines: day, hospital, subject and details. */
private fun visitLine(row: JsonObject) =
    listOf(row.text("recordTime").take(10), row.text("hospital"), row.text("diag")).filter { it.isNotBlank() }.joinToString(" · ")

/**
 * pet/caseHistory/{petId}: the record list (RecordListContent2): the user's pets as
 * chips (this one chosen), the chosen pet's cases (each opening its visits) and medical records,
 * loaded through gateRecordLoad.
 */
@Composable
fun PetCaseHistoryScreen(petId: String, navigator: () -> Unit, handler: (Any?) -> Unit) {
    // Updates from the shared pet list recompose the chips; RecordListContent2's first argument is
    // true only when at least two pets are listed.
    val pets by PetListRepository.petListFlow.collectAsState()
    val selectedName = remember { mutableStateOf("") }
    val records = remember { mutableStateOf<List<JsonObject>>(emptyList()) }
    val loading = remember { mutableStateOf(false) }
    val err = remember { mutableStateOf<String?>(null) }
    // These four states are handed to gateRecordLoad together.
    val needRecord = remember { mutableStateOf(1) }
    val context = LocalContext.current
    // Keyed on petId: ensureLoaded runs first so petList holds the pets before the name lookup. A
    // petId absent from the list leaves selectedName as an empty string.
    LaunchedEffect(petId) {
        PetListRepository.ensureLoaded()
        selectedName.value = PetListRepository.petList.value.orEmpty().firstOrNull { PetListRepository.idOf(it) == petId }?.let(PetListRepository::nameOf).orEmpty()
        // Called only after the name is set, so the chosen pet is known before records load.
        gateRecordLoad(needRecord, records, loading, err)
    }
    // Keyed on the message, so each new error toasts once; a null message shows nothing, and the
    // same text set again does not restart the effect.
    LaunchedEffect(err.value) { err.value?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() } }
    // Both actions navigate with this pet's id, for example pet/caseAdd/p1 for petId p1.
    ScaffoldWithBack("病历", navigator, actions = {
        TextButton({ handler("pet/caseAdd/$petId") }) { Text("新增病历") }
        TextButton({ handler("pet/newMedical/$petId") }) { Text("记录病情") }
    }) { padding ->
        RecordListContent2(pets.orEmpty().size > 1, "病例", "病情记录", { route -> handler(route) }, pets.orEmpty(), selectedName, loading, records, padding)
    }
}

/** The visits of case [caseId], newest last; [onOpen] opens one. */
@Composable
private fun CaseVisits(viewModel: DetailViewModel, caseId: String, onOpen: ((JsonObject) -> Unit)?) {
    // Rows of every case share this flow; the filter below runs on each recomposition.
    val rows by viewModel.urlsFlow.collectAsState()
    val visits = rows.filter { it.text("caseId") == caseId }
    // With no visits the note is shown and the loop below draws nothing.
    if (visits.isEmpty()) Text("暂无就诊记录", color = TextColor)
    // A null onOpen gives each row no click handler, which keeps MedicalRecordPage's rows
    // read-only.
    for (visit in visits) RecordRow(visit.text("symptom"), visitLine(visit), onClick = onOpen?.let { open -> { open(visit) } })
}

/**
 * pet/caseFollow/{caseId}/{petId}: a case's visits, through the page body
 * (ShopComposables.renderRecords): the pet's avatar and name, 添加就诊记录, and the visits, each opening for editing.
 */
@Composable
fun PetCaseFollowScreen(caseId: String, petId: String, caseName: String, hospital: String, navigator: () -> Unit, handler: (Any?) -> Unit) {
    // Keyed per case, so each case has its own DetailViewModel. ScreenLambda variant 8 builds it
    // from caseId, caseName and hospital.
    val viewModel: DetailViewModel = viewModel(key = "caseFollow_$caseId", initializer = ScreenLambda(8, caseId, "", caseName, hospital) as CreationExtras.() -> DetailViewModel)
    c_2.G(viewModel.stringEvents)
    // Refreshes once each time the screen enters composition, not on every recomposition.
    LaunchedEffect(Unit) { viewModel.refresh() }
    // Makes sure the pet list is loaded so the pet below can be found.
    LaunchedEffect(petId) { PetListRepository.ensureLoaded() }
    val pets by PetListRepository.petListFlow.collectAsState()
    // Null until the pet list holds petId; until then the name and avatar are passed as empty
    // strings.
    val pet = pets.orEmpty().firstOrNull { PetListRepository.idOf(it) == petId }
    val rows by viewModel.urlsFlow.collectAsState()
    // The remembered state is overwritten with this case's rows on each recomposition, so
    // renderRecords always sees the current filter of urlsFlow.
    val records = remember { mutableStateOf(rows) }.apply { value = rows.filter { it.text("caseId") == caseId } }
    // The visit chosen in renderRecords, if any; it starts with none chosen.
    val selected = remember { mutableStateOf<JsonObject?>(null) }
    // A blank caseName falls back to 病历.
    ScaffoldWithBack(caseName.ifBlank { "病历" }, navigator) { padding ->
        ShopComposables.renderRecords(
            padding, pet?.let(PetListRepository::nameOf).orEmpty(), pet?.let(PetListRepository::avatarOf).orEmpty(), caseName,
            { route -> handler(route) }, petId, caseId, viewModel, records, selected
        )
    }
}

/** pet/medicalRecord/{caseId}: a case's visits, to read. */
@Composable
fun MedicalRecordPage(caseId: String, onBack: () -> Unit) {
    // Uses a key apart from caseFollow's, so the read-only page gets its own view model for the
    // same case.
    val viewModel: DetailViewModel = viewModel(key = "medicalRecord_$caseId", initializer = ScreenLambda(8, caseId, "", "", "") as CreationExtras.() -> DetailViewModel)
    c_2.G(viewModel.stringEvents)
    ScaffoldWithBack("就诊记录", onBack) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            CaseVisits(viewModel, caseId, null)
        }
    }
}

/**
 * pet/caseAdd/{petId} ([kind] 1: a new case) and pet/recordAdd/... ([kind] 2: a visit of case [caseId];
 * with [recordId], that visit edited): the case's name, hospital, day, subject, details and remark.
 */
@Composable
fun CaseAddPage(petId: String, kind: Int, caseId: String?, caseName: String?, hospital: String?, recordId: String?, onBack: () -> Unit) {
    // Null ids print as "null" in the key, so a new case for pet p1 uses caseAdd_p1_null_null and
    // an edit of visit r9 in case c2 uses caseAdd_p1_c2_r9.
    val viewModel: PetRecordViewModel = viewModel(key = "caseAdd_${petId}_${caseId}_$recordId") {
        PetRecordViewModel(kind, petId, caseId, caseName ?: "", hospital ?: "", recordId)
    }
    c_2.G(viewModel.stringEvents)
    // A new visit is dated today until another day is picked.
    LaunchedEffect(viewModel) { if (recordId == null && viewModel.description.isBlank()) viewModel.descriptionState.value = java.time.LocalDate.now().toString() }
    // recordId is checked first, so an edited visit is titled 编辑记录 even though it also has a
    // caseId.
    ScaffoldWithBack(if (recordId != null) "编辑记录" else if (caseId != null) "添加记录" else "新增病历", onBack) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            // Only a new case lets its name be typed; a visit shows the case's name as fixed text.
            if (caseId == null) {
                OutlinedTextField(viewModel.medicalState.value, { viewModel.medicalState.value = it }, Modifier.fillMaxWidth(), label = { Text("病症名称") })
            } else {
                Text("病症：" + viewModel.medicalState.value, color = TextColor)
            }
            // The hospital, subject, details and advice fields are FormSectionContent 0 to 3.
            Text("就诊医院", color = TextColor)
            FormSectionContent(viewModel, 0).invoke(currentComposer, 0)
            // The visit date is stored in the view model's description field.
            PickDateField("就诊日期", viewModel.description) { viewModel.descriptionState.value = it }
            Text("治疗主题", color = TextColor)
            FormSectionContent(viewModel, 1).invoke(currentComposer, 0)
            Text("治疗详情", color = TextColor)
            FormSectionContent(viewModel, 2).invoke(currentComposer, 0)
            Text("医嘱", color = TextColor)
            FormSectionContent(viewModel, 3).invoke(currentComposer, 0)
            Spacer(Modifier.height(16.dp))
            // Runs in viewModelScope, so the submit can finish after this screen leaves
            // composition; onBack is handed to the submitter.
            Button({ viewModel.viewModelScope.launch { with(RecordSubmitter2(viewModel, onBack)) { submit() } } }, Modifier.fillMaxWidth()) { Text("保存") }
        }
    }
}

/** pet/newMedical/{petId}: a medical record of the pet: its symptom, diagnosis and time. */
@Composable
fun NewMedicalRecordPage(petId: String, onBack: () -> Unit) {
    // One view model per pet, built from petId.
    val viewModel: DateRecordState = viewModel(key = "newMedical_$petId") { DateRecordState(petId) }
    c_2.G(viewModel.stringEvents)
    val context = LocalContext.current
    // While true the date dialog is shown; its dismiss sets the flag back to false.
    val datePicker = remember { mutableStateOf(false) }
    // Starts from the flow's current value, so the first frame already shows any pictures; the
    // effect below keeps it in step.
    val images = remember { mutableStateOf(viewModel.dateFlow.value) }
    val uploading = remember { mutableStateOf(false) }
    LaunchedEffect(viewModel) { viewModel.dateFlow.collect { images.value = it } }
    // Mirrors the loading flow into state that the consult section reads.
    LaunchedEffect(viewModel) { viewModel.loadingFlow.collect { uploading.value = it } }
    // A picked picture is copied into the cache and uploaded (CopyUriToFileCoroutine, as LambdaDispatcher 17 runs it).
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) viewModel.viewModelScope.launch(block = CopyUriToFileCoroutine(context, uri, File(context.cacheDir, "med_${System.currentTimeMillis()}.jpg"), viewModel))
    }
    // The picked date is set and the dialog closed (LambdaDispatcher kind 20).
    if (datePicker.value) DateSelectDialog(viewModel.dateState.value, { datePicker.value = false }, LambdaDispatcher(20, viewModel, datePicker) as (String) -> Unit)
    ScaffoldWithBack("记录病情", onBack) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            // The consultation section: its time, symptom, diagnosis and pictures.
            OrderPageLambda.buildConsultSection(viewModel, datePicker, imagePicker, images, uploading)
            Spacer(Modifier.height(16.dp))
            // PetRecordSubmitJob is invoked as a function inside viewModelScope, with onBack
            // passed along.
            Button({ viewModel.viewModelScope.launch { PetRecordSubmitJob(viewModel, onBack)() } }, Modifier.fillMaxWidth()) { Text("保存") }
        }
    }
}
