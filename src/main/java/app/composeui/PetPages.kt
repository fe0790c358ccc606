/*
 * Compose pages for a user's pets: the list, the add and edit form, one pet's details with its
 * health form, and a one-off push form. PetListPage shows PetListRepository's flow and reloads it
 * whenever SessionManager's events change. PetEditPage keeps its form in PetFormViewModel.formFlow
 * and syncs the pet type both ways with PetProfileState.petUid. For a new pet, it fills the form
 * from the identity values held in PetProfileState. Photos are picked, cropped and then uploaded,
 * and camera shots are uploaded directly. PetDetail loads the pet again on entry and again after
 * its health form saves.
 */
package app.composeui

import app.adoption.PetPageLambda
import app.pet.FormState
import androidx.compose.foundation.layout.Box
import android.content.Context
import android.net.Uri
import app.clue.PetProfileState
import app.clue.BreedViewModel
import app.profile.ScreenFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.pet.IndexedAction
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.care.PetListRepository
import app.clue.PushWorkSubmitter
import app.clue.PushWorkViewModel
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.setValue
import app.pet.ImageCropResultHandler
import app.pet.PetFormViewModel
import app.pet.PetImageUploader
import app.pet.PetLoadCoroutine
import app.profile.ImagePickCallback
import app.profile.PetEditScreen
import app.session.SessionManager
import app.ui.compose.NetworkImage
import app.ui.compose.ScaffoldWithBack
import app.ui.compose.ScreenContentLambda
import app.ui.dialog.DateSelectDialog
import com.bumptech.glide.c_2
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import theme.TextColor
import util.JsonUtils
import java.io.File

/* The pet pages: the list (pet/list), adding and editing a pet (pet/add, pet/add_t, push/addpet...) and a pet's page (pet/detail). */

private fun JsonObject.text(key: String) = JsonUtils.getStringOrDefault("", JsonUtils.getString(this, key))

/** Gender codes as the edit form stores them. */
private fun genderLabel(code: String) = when (code) { "1" -> "弟弟 ♂"; "2" -> "妹妹 ♀"; else -> "未知" }

/** pet/list: the user's pets, each card opening its page; 添加 opens pet/add. */
@Composable
fun PetListPage(onBack: () -> Unit, navigate: (Any?) -> Unit) {
    // Keyed "petList" with a blank pet id; this view model is used here only to hand to each
    // card's ScreenContentLambda.
    val viewModel: PetFormViewModel = viewModel(key = "petList") { PetFormViewModel("") }
    val petList = PetListRepository.petListFlow.collectAsState()
    // A null list becomes empty, so the empty state covers both "not loaded yet" and "no pets".
    val pets = remember { derivedStateOf { petList.value.orEmpty() } }
    val changes by SessionManager.events.collectAsState()
    // Keyed on the session's current event value, so pets load on first composition and again each
    // time that value changes.
    LaunchedEffect(changes) { PetListRepository.loadPets() }
    ScaffoldWithBack("我的宠物", onBack, actions = { TextButton({ navigate("pet/add") }) { Text("添加") } }) { padding ->
        if (pets.value.isEmpty()) {
            Column(Modifier.padding(padding).fillMaxSize().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text("还没有宠物", color = TextColor)
                Spacer(Modifier.height(12.dp))
                Button({ navigate("pet/add") }) { Text("添加宠物") }
            }
            // Returning from the scaffold's content skips the LazyColumn, so the empty state and
            // the list never show together.
            return@ScaffoldWithBack
        }
        LazyColumn(Modifier.padding(padding).fillMaxSize(), contentPadding = PaddingValues(16.dp)) {
            items(pets.value.size) { index ->
                val petId = PetListRepository.idOf(pets.value[index])
                Column(Modifier.fillMaxWidth().padding(bottom = 12.dp).clickable { navigate("pet/detail/$petId") }) {
                    // The card itself is drawn by ScreenContentLambda kind 3, which receives the
                    // shared pets state and this row's index.
                    ScreenContentLambda(3, viewModel, pets).invoke(this, index, currentComposer, 0)
                }
            }
        }
    }
}

/** A pet's card: avatar, name, breed, gender and birthday. */
@Composable
fun PetCardContent(pet: JsonObject, breedLabel: (JsonObject) -> String) {
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(Color.White).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        NetworkImage(pet.text("avatar"), Modifier.size(56.dp).clip(CircleShape))
        Spacer(Modifier.width(12.dp))
        Column {
            Text(pet.text("petName"), color = TextColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            // A blank breed label reads 未知.
            Text("品种 · " + breedLabel(pet).ifBlank { "未知" }, color = TextColor, fontSize = 12.sp)
            Text("性别 · " + genderLabel(pet.text("gender")), color = TextColor, fontSize = 12.sp)
            // The birthday row is left out entirely when the pet has none.
            if (pet.text("birthday").isNotBlank()) Text("生日 · " + pet.text("birthday"), color = TextColor, fontSize = 12.sp)
        }
    }
}

/**
 * Adding (a blank [petId]) or editing a pet: the pet edit form (app.profile.PetEditScreen) over the
 * pet's form view model, with its photo pickers, date pickers and breed picker; [onSaved] runs after a save.
 */
@Composable
fun PetEditPage(petId: String, title: String, onBack: () -> Unit, onSaved: () -> Unit) {
    // The key includes petId, so each pet, and the blank add case, gets its own view model and
    // form; editing one pet never reuses another's form.
    val viewModel: PetFormViewModel = viewModel(key = "petEdit_$petId") { PetFormViewModel(petId) }
    c_2.G(viewModel.stringEvents)
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val form by viewModel.formState.collectAsState()
    // Re-created whenever the view model's form changes, so a new emission replaces whatever this
    // local copy held.
    val formState = remember(form) { mutableStateOf(form) }
    // Rebuilt when either image changes, with blanks dropped: avatar "a.jpg" and background ""
    // give ["a.jpg"].
    val photos = remember(form.avatar, form.backgroundImage) { mutableStateOf(listOf(form.avatar, form.backgroundImage).filter { it.isNotBlank() }) }
    val avatarUploading = remember { mutableStateOf(false) }
    val momentUploading = remember { mutableStateOf(false) }
    val cameraUri = remember { mutableStateOf<Uri?>(null) }
    val showBirthday = remember { mutableStateOf(false) }
    val showArrival = remember { mutableStateOf(false) }
    val showBreed = remember { mutableStateOf(false) }
    // Taken once per page entry and handed to both the uploader and the crop handler.
    val startTime = remember { System.currentTimeMillis() }
    // Uploads run in the composition's scope, so they are cancelled if the page leaves
    // composition. The trailing Unit makes the lambda return Unit instead of the Job.
    val upload = { type: String, uri: Uri ->
        scope.launch { PetImageUploader(type, context, avatarUploading, uri, viewModel, startTime, momentUploading).upload() }
        Unit
    }
    // A picked photo is cropped first (the avatar square, the moment photo free); the cropped file is uploaded.
    val cropFile = remember { mutableStateOf<File?>(null) }
    val cropKind = remember { mutableStateOf("") }
    // cropFile and cropKind are shared between ImagePickCallback, which also gets this crop
    // launcher, and ImageCropResultHandler, which receives the crop result.
    val crop = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(),
        ImageCropResultHandler(context, scope, cropFile, cropKind, avatarUploading, viewModel, startTime, momentUploading))
    @Suppress("UNCHECKED_CAST")
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), ImagePickCallback(context, crop, cropFile, cropKind, 6) as (Uri?) -> Unit)
    @Suppress("UNCHECKED_CAST")
    val moment = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), ImagePickCallback(context, crop, cropFile, cropKind, 7) as (Uri?) -> Unit)
    // Uploads as the avatar, skipping the crop, only when the shot was taken and a capture Uri had
    // been set.
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { taken -> cameraUri.value?.takeIf { taken }?.let { upload("avatar", it) } }
    // Builds a fresh, timestamped cache file under the app's FileProvider authority; any failure
    // gives null instead of throwing.
    val createCaptureUri = { ctx: Context ->
        runCatching { FileProvider.getUriForFile(ctx, "${ctx.packageName}.atomicx.fileprovider", File(ctx.cacheDir, "petcapture_${System.currentTimeMillis()}.jpg")) }.getOrNull()
    }
    // The pet's type is the identity choice (ComposeContentLambda's tiles 猫, 犬 and 暂未确定, IndexedAction
    // 21 to 23), kept in PetProfileState.petUid: the form's type is put there, and a type picked there becomes the
    // form's, dropping the breed of the other kind.
    // A new pet (push/addpett) starts from the step before, push/addpet's 爱宠身份 card (ComposeContentLambda 1), whose
    // values PetProfileState holds: put in the form once its empty detail has loaded.
    val loaded by viewModel.petDetail.collectAsState()
    // Runs on first composition and each time petDetail emits, but only for a new pet. Type and
    // gender default to "1". The arrival date is joined only when all three parts are set: ("a",
    // "b", "c") gives "a-b-c", and one blank part gives "".
    LaunchedEffect(loaded) {
        if (petId.isBlank()) viewModel.formFlow.value = viewModel.formFlow.value.copy(petType = PetProfileState.petType().ifBlank { "1" },
            petName = PetProfileState.petName.value, relationshipName = PetProfileState.relation.value, gender = PetProfileState.gender.value.ifBlank { "1" },
            arrivalDate = listOf(PetProfileState.arrivalYear.value, PetProfileState.arrivalMonth.value, PetProfileState.arrivalDay.value)
                .takeIf { day -> day.none { it.isBlank() } }?.joinToString("-").orEmpty())
    }
    // When editing, the loaded pet's type is copied into petUid, so the tiles show the saved type.
    LaunchedEffect(form.petId, form.petType) { if (petId.isNotBlank() && PetProfileState.getPetUid() != form.petType) PetProfileState.setPetUid(form.petType) }
    // Read during composition, so the tile selection and the breed view model's key follow the
    // current choice.
    val type = PetProfileState.petUid.value
    // A picked type that differs from the form's replaces it and clears the breed. For example, a
    // form with type "1" and a cat breed, picked as "2", ends with type "2" and a blank breed and
    // breedName.
    LaunchedEffect(type) {
        val picked = PetProfileState.getPetUid()
        val current = viewModel.formFlow.value
        if (picked.isNotBlank() && picked != current.petType) viewModel.formFlow.value = current.copy(petType = picked, breed = "", breedName = "")
    }
    // Remembered, so each recomposition passes the same action objects to the tiles.
    val typeActions = remember { listOf(IndexedAction(21), IndexedAction(22), IndexedAction(23)) }
    ScaffoldWithBack(title, onBack) { padding ->
        Column(Modifier.padding(padding)) {
            // The three tiles receive type == "1", "2" and "3" and the actions 21, 22 and 23, in
            // that order.
            Row(Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp)) {
                com.bumptech.glide.e_2.p("https://cdn.example/addcat.png", "猫", type == "1", 0L, false, typeActions[0], currentComposer, 0, 0)
                com.bumptech.glide.e_2.p("https://cdn.example/adddog.png", "犬", type == "2", 0L, false, typeActions[1], currentComposer, 0, 0)
                com.bumptech.glide.e_2.p("https://cdn.example/question.png", "暂未确定", type == "3", 0L, true, typeActions[2], currentComposer, 0, 0)
            }
            // PetEditScreen returns its content, which is called with zero padding because this
            // Column already applied the scaffold's padding.
            PetEditScreen(photos, viewModel, formState, moment, onSaved, avatarUploading, createCaptureUri, context, camera, gallery,
                cameraUri, momentUploading, showBirthday, showArrival, showBreed)(PaddingValues())
        }
    }
    // The chosen day is written straight into formFlow, and the dialog then closes.
    if (showArrival.value) {
        DateSelectDialog(form.arrivalDate, { showArrival.value = false }) { day ->
            viewModel.formFlow.value = viewModel.formFlow.value.copy(arrivalDate = day)
            showArrival.value = false
        }
    }
    // The breeds of the chosen type: BreedViewModel (ScreenFactory kind 2), which loads the type in
    // PetProfileState (a blank one as cats, 1), one view model a type.
    @Suppress("UNCHECKED_CAST")
    val breedModel: BreedViewModel = viewModel(key = "breeds_$type", initializer = ScreenFactory(2) as CreationExtras.() -> BreedViewModel)
    if (showBreed.value) {
        val breeds by breedModel.breeds.collectAsState()
        AlertDialog(
            onDismissRequest = { showBreed.value = false },
            confirmButton = { TextButton({ showBreed.value = false }) { Text("取消") } },
            title = { Text("选择品种") },
            text = {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    // 暂无品种 stands in for an empty list.
                    if (breeds.isEmpty()) Text("暂无品种")
                    // Each breed is destructured as an id and a name pair.
                    for ((breedId, breedName) in breeds) {
                        Text(breedName, Modifier.fillMaxWidth().clickable {
                            // Both the id and the name are stored, so the form can show the name
                            // without another lookup. The dialog's only button cancels.
                            viewModel.formFlow.value = viewModel.formFlow.value.copy(breed = breedId, breedName = breedName)
                            showBreed.value = false
                        }.padding(vertical = 10.dp))
                    }
                }
            },
        )
    }
}

/** pet/detail/{petId}: the pet's card and details, the pages kept for it, and its health form. */
@Composable
fun PetDetail(petId: String, navigator: () -> Unit, handler: (Any?) -> Unit) {
    // The petDetail_ prefix keeps this view model apart from the edit page's view model for the
    // same pet.
    val viewModel: PetFormViewModel = viewModel(key = "petDetail_$petId") { PetFormViewModel(petId) }
    c_2.G(viewModel.stringEvents)
    val pet by viewModel.petDetail.collectAsState()
    // Loaded again each time the page shows, so an edit made on pet/add_t shows on return.
    LaunchedEffect(Unit) { PetLoadCoroutine(viewModel).run() }
    // The pet's health form (PetPageLambda kind 9 over FormState: saved to the pet, then the pet is loaded again).
    val health: FormState = viewModel(key = "petHealth_$petId") { FormState(petId) }
    c_2.G(health.stringEvents)
    val bcs = remember { mutableStateOf<Any?>(null) }
    val scope = rememberCoroutineScope()
    // Built once per FormState, so recompositions keep the same form. Its callback reloads the pet
    // in this page's scope.
    val healthForm = remember(health) { PetPageLambda(9, health, bcs, { scope.launch { PetLoadCoroutine(viewModel).run() }; Unit }, false) }
    // 编辑 opens pet/add_t for this same pet id.
    ScaffoldWithBack("宠物详情", navigator, actions = { TextButton({ handler("pet/add_t/$petId") }) { Text("编辑") } }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // Both halves have weight 1f, so the details and the health form split the height
            // evenly.
            Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp)) {
                // Until the pet loads, the upper half stays empty.
                val detail = pet ?: return@Column
                PetCardContent(detail, viewModel::breedLabel)
                Spacer(Modifier.height(12.dp))
                // Rows whose value is blank are skipped. An unknown neutered value still shows
                // 不清楚, while an unknown vaccination value maps to "" and is hidden.
                for ((label, value) in listOf(
                    "到家时间" to detail.text("arrivalDate"),
                    "绝育状态" to when (detail.text("isNeutered")) { "1" -> "已绝育"; "0" -> "未绝育"; else -> "不清楚" },
                    "疫苗接种" to when (detail.text("vaccination")) { "1" -> "已接种"; "0" -> "未接种"; else -> "" },
                    "与您的关系" to detail.text("relationshipName"),
                )) {
                    if (value.isNotBlank()) Text("$label：$value", color = TextColor, fontSize = 14.sp, modifier = Modifier.padding(vertical = 4.dp))
                }
                Spacer(Modifier.height(12.dp))
                // Each entry opens its route through handler. The routes end in empty query values
                // (preCat=, focusRuleId=, focusRecordId=, itemId=), and the items route carries no
                // pet id.
                for ((label, route) in listOf(
                    "记日常" to "pet/daily/$petId?preCat=",
                    "记账" to "pet/accounts/$petId?preCat=",
                    "账单" to "pet/billDetail/$petId",
                    "病历" to "pet/caseHistory/$petId",
                    "提醒设置" to "pet/reminders/$petId?focusRuleId=",
                    "记异常" to "pet/abnormal/$petId?focusRecordId=",
                    "物品" to "pet/items?tab=all&itemId=",
                )) {
                    Text(label, Modifier.fillMaxWidth().padding(vertical = 4.dp).clip(RoundedCornerShape(12.dp)).background(Color.White)
                        .clickable { handler(route) }.padding(14.dp), color = TextColor, fontSize = 15.sp)
                }
            }
            // Under it the health form, which scrolls by itself.
            Box(Modifier.weight(1f)) { healthForm(PaddingValues(0.dp)) }
        }
    }
}

/** push/once: a work pushed once to the users, by its id and a title: the form, PetPageLambda kind 6 (立即推送 is PetCollectFlowTask kind 17). */
@Composable
fun PushOncePage(onBack: () -> Unit, vm: PushWorkViewModel?) {
    // A view model passed in is used as is; otherwise one is created under the key "pushOnce".
    val viewModel = vm ?: viewModel(key = "pushOnce") { PushWorkViewModel() }
    c_2.G(viewModel.stringEvents)
    // workId and title hold the form's input and are handed to PetPageLambda kind 6.
    val workId = remember { mutableStateOf("") }
    val title = remember { mutableStateOf("") }
    // Remembered per view model, so the form is not rebuilt on each recomposition.
    val content = remember(viewModel) { PetPageLambda(viewModel, title, workId, 6) }
    ScaffoldWithBack("推送", onBack) { padding -> content(padding) }
}
