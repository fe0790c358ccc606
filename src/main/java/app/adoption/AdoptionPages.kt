/*
 * Builds the adoption centre's screens as Compose functions. Most of them take a view model, keep
 * their form fields in remembered MutableState values, and pass those states to action and job
 * objects of this package, which do the loading, uploading and submitting. The shared helpers read
 * JSON rows by key, show a view model's string events as toasts, and lay out fields, photo rows
 * and scrolling forms. Data comes in from view-model StateFlows that are collected as state. It
 * goes back out through callbacks that set those states or launch coroutines in the screen's
 * remembered scope. Each dialog and picker is shown by a flag state that its own callbacks clear.
 */
package app.adoption

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffect
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.background
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.currentComposer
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
import app.ui.compose.ActionViewModel
import app.ui.compose.PagingViewModel
import app.ui.compose.ScaffoldWithBack
import app.dialog.AddressPickerDialog
import app.ui.dialog.DateSelectDialog
import com.torvevel.babyfriend.core.network.PageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import androidx.compose.ui.window.Dialog
import app.ui.compose.ScreenContentLambda2
import util.JsonUtils.getElement
import util.JsonUtils.getString

/*
 * The adoption and help pages (adopt/index, adopt/lists, adopt/helpIndex, adopt/addpet, adopt/addhelp,
 * adopt/service, adopt/adoptionRequest/{adoptionId}), over the view models and jobs of app/adoption.
 */

private fun text(item: Any?, key: String) = getString("", getElement(item as JsonObject, key))

/** [prefix] and the item's [key] text, or [default] when it is blank (an application's experience). */
internal fun getStringOr(item: JsonObject, key: String, default: String, prefix: String) = prefix + text(item, key).ifBlank { default }

/** Shows a view model's messages as toasts. */
@Composable
internal fun MessageToasts(viewModel: ActionViewModel) {
    // The context is read during composition, so the toasts in the effect below use this screen's
    // context.
    val context = LocalContext.current
    // Keyed on the view model, so the collection starts once, restarts only for a different view
    // model, and is cancelled when MessageToasts leaves composition. Collecting on
    // Dispatchers.Main keeps Toast.makeText on the main thread.
    LaunchedEffect(viewModel) { withContext(Dispatchers.Main) { viewModel.stringEvents.collect { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() } } }
}

/** A field with its label; a required one is marked with *. */
@Composable
internal fun FormField(label: String, state: MutableState<String>, hint: String = "", required: Boolean = false) {
    // The field writes straight into the caller's state, so screens read state.value when they
    // submit. The hint is only a placeholder, and required only adds the * to the label; FormField
    // does no check itself.
    OutlinedTextField(state.value, { state.value = it }, Modifier.fillMaxWidth().padding(vertical = 4.dp),
        label = { Text(if (required) "$label *" else label) }, placeholder = { Text(hint) })
}

/**
 * The photos picked so far, the album tile and, with a [captureKind], the camera tile (PickerOptions); [onPicked] uploads
 * what the album gives, CaptureResultHandler of [captureKind] the photo taken.
 */
@Composable
fun PhotoPicker(label: String, images: MutableState<List<String>>, uploading: MutableState<Boolean>, captureKind: Int? = null,
    onPicked: (List<Uri>) -> Unit) {
    // An empty result, as when the user backs out of the album, is dropped, so onPicked always
    // gets at least one Uri.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris -> if (uris.isNotEmpty()) onPicked(uris) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Holds the target file of the capture in flight, between the launch below and the
    // CaptureResultHandler callback. remember keeps it across recompositions while the camera app
    // is open.
    val captured = remember { mutableStateOf<File?>(null) }
    // With no captureKind the handler still gets kind 0, though the camera tile is not shown then.
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture(),
        CaptureResultHandler(scope, captured, uploading, images, context, captureKind ?: 0))
    Text(label, fontWeight = FontWeight.Bold)
    // The photo thumbnails come first, then the album tile, then the optional camera tile, all in
    // one row 6dp apart.
    Row(Modifier.padding(vertical = 6.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // Each photo with its × badge, which takes it off the list.
        images.value.forEachIndexed { index, url -> RemovePhotoBadge({ i: Int -> images.value = images.value.filterIndexed { j, _ -> j != i } }, url, index, 0)() }
        // PickerOptions kind 0 is the album tile here; it gets the uploading flag and a tap that
        // runs PickImageAction kind 0 on the album launcher.
        PickerOptions(uploading.value, { PickImageAction(launcher, 0).invoke() }, 0)()
        // PickerOptions kind 1 is the camera tile, added only when a captureKind is given.
        if (captureKind != null) PickerOptions(uploading.value, {
            // The camera writes into a cache file that the app's FileProvider hands out.
            val file = File(context.cacheDir, "capture_${System.currentTimeMillis()}.jpg")
            // Stored before the launch so the result handler can find the file the camera wrote
            // to. The millisecond timestamp in the name keeps successive captures in separate
            // files.
            captured.value = file
            // The authority is the package name plus .fileprovider, so it must match the
            // FileProvider the app declares. getUriForFile throws IllegalArgumentException if the
            // cache directory is not among that provider's paths.
            camera.launch(FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file))
        }, 1)()
    }
    // Counts the list as it stands: three uploaded URLs with one removed by its badge show 已上传 2
    // 张. Nothing shows for an empty list.
    if (images.value.isNotEmpty()) Text("已上传 ${images.value.size} 张", color = Color.Gray, fontSize = 12.sp)
}

/**
 * The scaffold's padding is applied first, then scrolling, then 16dp of inner padding, so the
 * content clears the bar and keeps its margins. HelpListScreen also uses it for a post's detail
 * page.
 */
@Composable
internal fun FormPage(title: String, onBack: () -> Unit, content: @Composable ColumnScope.() -> Unit) =
    ScaffoldWithBack(title, onBack) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), content = content)
    }

/** An adoption post's row: its pet's name, breed and place. */
@Composable
private fun AdoptionRow(item: Any, onClick: () -> Unit, actions: @Composable () -> Unit = {}) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp)) {
        // Falls back to the title when petName is blank, so a row without a pet name still has a
        // heading.
        Text(text(item, "petName").ifBlank { text(item, "title") }, fontWeight = FontWeight.Bold, fontSize = 16.sp)
        // Blank parts are dropped before joining: breed 柯基 with no address gives just 柯基, and with
        // neither the line is empty.
        Text(listOf(text(item, "breed"), text(item, "address")).filter { it.isNotBlank() }.joinToString(" · "), color = Color.Gray, fontSize = 12.sp)
        // Extra controls, such as MyAdoptionsScreen's buttons, render inside the clickable column,
        // under the text.
        actions()
    }
    // The divider sits outside the column, so it is not part of the clickable area.
    HorizontalDivider()
}

/** A help post's row (AdoptionEmptyStateContent): its title and place. */
@Composable
fun HelpPostRow(item: Any, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(8.dp)) {
        // Title and location are read as text and are empty when a key is absent.
        Text(text(item, "title"), fontWeight = FontWeight.Bold)
        Text(text(item, "locationName"), color = Color.Gray, fontSize = 12.sp)
    }
}

/**
 * adopt/index: the adoption square, searchable, with the adoption center's entries (RouteAction). 发布领养 first
 * offers the user's own pets (PageRowsLoader): the one chosen fills the form (PetDetailLoader), 自定义 opens it empty.
 */
@Composable
fun AdoptionHomeScreen(onBack: () -> Unit, navigate: (String) -> Unit) {
    // Resolved from the current ViewModelStoreOwner, so the rows outlive recomposition.
    val viewModel: PetListViewModel = viewModel()
    val rows by viewModel.rows.collectAsState()
    // favorites supplies the user's own pets for the 发布领养 dialog, and selected holds the one
    // picked there. Both are collected, so the dialog redraws when either changes.
    val pets by viewModel.favorites.collectAsState()
    val chosen by viewModel.selected.collectAsState()
    // A UI flag only: it is true while the pet choice dialog is open, and dismissing the dialog
    // sets it back to false.
    val choosing = remember { mutableStateOf(false) }
    // The jobs launched in this scope are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    MessageToasts(viewModel)
    // The rows load each time the page is resumed, the first time included (LambdaDispatcher kind 2's observer).
    val owner = androidx.lifecycle.compose.LocalLifecycleOwner.current
    // The dispatcher is cast to the effect's function type. Keying on the owner registers the
    // observer again when the lifecycle owner changes.
    DisposableEffect(owner, effect = app.cart.LambdaDispatcher(2, owner, viewModel) as DisposableEffectScope.() -> DisposableEffectResult)
    // The pet choice is the OrderPageLambda.renderPetSelection card.
    if (choosing.value) Dialog({ choosing.value = false }) {
        // The checked pet is matched by its petId text. The id is empty when nothing is selected
        // or the selection is not a JsonObject.
        OrderPageLambda.renderPetSelection(pets.filterIsInstance<JsonObject>(), (chosen as? JsonObject)?.let { text(it, "petId") } ?: "",
            { viewModel.selected.value = it },
            {
                // Read into a local first, so the coroutine works on the pet chosen at tap time
                // even if selected changes before it runs.
                val pet = chosen
                // With no pet chosen, PetPrompter runs instead. Otherwise PetDetailLoader gets the
                // pet and a RouteAction of kind 0 to continue with.
                scope.launch(Dispatchers.Main) { if (pet == null) PetPrompter(viewModel).prompt() else PetDetailLoader(pet as JsonObject, RouteAction(navigate, 0)).load() }
            },
            { RouteAction(navigate, 0).invoke() })
    }
    ScaffoldWithBack("领养广场", onBack) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            Row(Modifier.padding(horizontal = 8.dp)) {
                // Typing writes the view model's searchQuery. The 搜索 button beside it launches
                // ReloadJob to load the rows again.
                OutlinedTextField(viewModel.searchQuery.collectAsState().value, { viewModel.searchQuery.value = it }, Modifier.weight(1f),
                    placeholder = { Text("搜索宠物") }, singleLine = true)
                TextButton({ scope.launch { ReloadJob(viewModel)() } }) { Text("搜索") }
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                // 发布领养 only opens the pet dialog; the other three entries each run a RouteAction
                // of their own kind.
                TextButton({ choosing.value = true }) { Text("发布领养") }
                TextButton({ RouteAction(navigate, 2).invoke() }) { Text("我的发布") }
                TextButton({ RouteAction(navigate, 3).invoke() }) { Text("求助广场") }
                TextButton({ RouteAction(navigate, 6).invoke() }) { Text("领养服务") }
            }
            // The empty text shows above the list whenever rows is empty, including before the
            // first load returns.
            if (rows.isEmpty()) Text("还没有符合条件的宠物，稍后再来看看吧", Modifier.padding(24.dp), color = Color.Gray)
            // The square's cards are ItemListContent 0 in its public mode: a card opens the pet, 领养申请 applies.
            val square = rows.filterIsInstance<JsonObject>()
            // One remembered state is passed to every card, so all cards read and write the same
            // mode value.
            val listMode = remember { mutableStateOf(0) }
            LazyColumn(Modifier.fillMaxSize()) {
                // Each card gets the whole filtered list and its index. The count comes from
                // square rather than rows, so indexes stay in range when rows holds entries that
                // are not objects.
                items(square.size) { index -> ItemListContent(square, navigate, viewModel, listMode, 0)(this, index) }
            }
        }
    }
}

/**
 * adopt/lists: the pets the user put up for adoption. Each can be opened, edited, deleted, or have its
 * applications listed (LoadAdoptionJob), where an applicant is confirmed (AdoptionConfirmAction).
 */
@Composable
fun MyAdoptionsScreen(onBack: () -> Unit, navigate: (String) -> Unit) {
    val viewModel: PetListViewModel = viewModel()
    val rows by viewModel.rows.collectAsState()
    // items is shown in the application panel, and selectedItem must be non-null for that panel to
    // appear.
    val requests by viewModel.items.collectAsState()
    val selected by viewModel.selectedItem.collectAsState()
    val scope = rememberCoroutineScope()
    // The application awaiting confirmation; a non-null value opens the confirm dialog at the end
    // of this function.
    val confirming = remember { mutableStateOf<JsonObject?>(null) }
    MessageToasts(viewModel)
    // tabType is set to 1 before RefreshJob runs, so the first load sees it. Keyed on the view
    // model, the block runs once per entry to the screen.
    LaunchedEffect(viewModel) {
        viewModel.tabType.value = 1
        RefreshJob(viewModel)()
    }
    // 申请记录 opens the request panel (AppointmentRequestPanel) over the list, closed by its ✕ or the scrim.
    val panelOpen = remember { mutableStateOf(false) }
    ScaffoldWithBack("我的发布", onBack) { padding ->
        Box(Modifier.padding(padding).fillMaxSize()) {
            LazyColumn(Modifier.fillMaxSize()) {
                // Placed as the list's first item, so it scrolls with the list; it also shows
                // before the first refresh returns.
                if (rows.isEmpty()) item { Text("暂无领养记录", Modifier.padding(24.dp), color = Color.Gray) }
                // Entries that are not JsonObject are filtered out, and each remaining row is the
                // item passed to its buttons.
                items(rows.filterIsInstance<JsonObject>()) { item ->
                    AdoptionRow(item, { NavigationActions(navigate, item, 1).invoke() }) {
                        Row {
                            // Both LazyItemCallback kinds run on the row before panelOpen is set.
                            // The scrim and panel also need selectedItem to be non-null, so the
                            // flag alone shows nothing.
                            TextButton({ LazyItemCallback(viewModel, item, 0)(); LazyItemCallback(viewModel, item, 1)(); panelOpen.value = true }) { Text("申请记录") }
                            TextButton({ NavigationActions(item, navigate, 3).invoke() }) { Text("编辑") }
                            // Runs as a suspending call in the screen's scope, so it is cancelled
                            // if the screen leaves mid-request.
                            TextButton({ scope.launch { AdoptionDeleteAction(item, viewModel).run() } }) { Text("删除") }
                        }
                    }
                }
            }
            // 0x66 alpha over black is about 40% opacity. Tapping the scrim clears only panelOpen
            // and leaves selectedItem as it is.
            if (panelOpen.value && selected != null) Box(Modifier.fillMaxSize().background(Color(0x66000000)).clickable { panelOpen.value = false })
            // 确认领养人 on an application asks first (ScreenContentLambda2 kind 2, below); its 确认 confirms the applicant.
            AnimatedVisibility(panelOpen.value && selected != null, Modifier.align(Alignment.BottomCenter)) {
                // A tapped application goes into confirming, which opens the dialog. The callback
                // that clears selectedItem and the panelOpen state are handed on for the panel's
                // ✕.
                AppointmentRequestPanel(requests.filterIsInstance<JsonObject>(), { request -> confirming.value = request }, scope,
                    { viewModel.selectedItem.value = null }, panelOpen)
            }
        }
    }
    // Read into a local, so the null check smart-casts and the dialog's callbacks keep this exact
    // applicant.
    val applicant = confirming.value
    if (applicant != null) {
        Dialog({ confirming.value = null }) {
            // The kind 2 content is invoked directly as a composable lambda, with the current
            // composer and 0 as its changed flags.
            ScreenContentLambda2(2, applicant, { confirming.value = null }, {
                // The dialog closes before the work starts. AdoptionConfirmAction gets only the
                // view model, so the applicant is put into its error state first.
                confirming.value = null
                viewModel.error.value = applicant
                scope.launch { AdoptionConfirmAction(viewModel).run() }
            }, false).invoke(currentComposer, 0)
        }
    }
}

/** adopt/helpIndex: the help posts (PageLoadCoroutine 0) in AdoptionEmptyStateContent; a post opens in full. */
@Composable
fun HelpListScreen(onBack: () -> Unit, navigate: (String) -> Unit) {
    // A page size of 20. Each page comes from PageLoadCoroutine kind 0 and is cast to
    // PageResponse<Any>; the cast is unchecked because of type erasure.
    @Suppress("UNCHECKED_CAST")
    val viewModel = viewModel { PagingViewModel(20) { page, size -> PageLoadCoroutine(0)(page, size) as PageResponse<Any> } }
    // items and loading mirror the view model's flows, so AdoptionEmptyStateContent can take them
    // as MutableState values.
    val items = remember { mutableStateOf(emptyList<Any>()) }
    val loading = remember { mutableStateOf(false) }
    // The post shown in full; null shows the list.
    val open = remember { mutableStateOf<Any?>(null) }
    val context = LocalContext.current
    // The collectors are launched as child coroutines so they run side by side. refreshIfEmpty
    // runs after they start, so the first page's changes reach the mirrors.
    LaunchedEffect(viewModel) { withContext(Dispatchers.Main) {
        launch { viewModel.items.collect { items.value = it } }
        launch { viewModel.loading.collect { loading.value = it } }
        launch { viewModel.errors.collect { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() } }
        viewModel.refreshIfEmpty()
    } }
    val post = open.value
    if (post != null) {
        // The detail page replaces the whole screen. Its back action only clears open, which
        // returns to the list instead of leaving.
        FormPage("求助详情", { open.value = null }) {
            Text(text(post, "title"), fontWeight = FontWeight.Bold, fontSize = 18.sp)
            Text(text(post, "locationName"), color = Color.Gray, fontSize = 12.sp)
            Text(text(post, "description"), Modifier.padding(vertical = 12.dp))
        }
        // The early return skips the list scaffold while a post is open. The mirrors keep
        // collecting, because the effect above was already composed.
        return
    }
    // A null item from the content routes to adopt/addhelp, and any other item opens in full. The
    // last argument is a fresh remembered false flag.
    ScaffoldWithBack("求助广场", onBack) { padding ->
        AdoptionEmptyStateContent(viewModel, { item -> if (item == null) navigate("adopt/addhelp") else open.value = item },
            items, loading, remember { mutableStateOf(false) })(padding)
    }
}

/**
 * adopt/addpet: put a pet up for adoption (or edit one: PetInfoFiller; a pet of the user's fills the form and its own
 * fields stay as they are), the form PetEditForm sent by PetSubmitAction; its birth month is picked in
 * DateSelectDialog, its place in AddressPickerDialog.
 */
@Composable
fun AddAdoptionScreen(onBack: () -> Unit) {
    val viewModel: AdoptionViewModel = viewModel()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val adoptionId = remember { mutableStateOf("") }
    val petId = remember { mutableStateOf("") }
    val petName = remember { mutableStateOf("") }
    // The four choice fields start at -1 and the text fields start empty, until PetInfoFiller
    // writes into them.
    val petType = remember { mutableStateOf(-1) }
    val breed = remember { mutableStateOf("") }
    val gender = remember { mutableStateOf(-1) }
    val birthday = remember { mutableStateOf("") }
    val neutered = remember { mutableStateOf(-1) }
    val vaccinated = remember { mutableStateOf(-1) }
    val health = remember { mutableStateOf("") }
    val description = remember { mutableStateOf("") }
    val contact = remember { mutableStateOf("") }
    val province = remember { mutableStateOf("") }
    val city = remember { mutableStateOf("") }
    val district = remember { mutableStateOf("") }
    val detail = remember { mutableStateOf("") }
    val images = remember { mutableStateOf(emptyList<String>()) }
    val uploading = remember { mutableStateOf(false) }
    // Passed to PetInfoFiller and then to the form, which both receive the same state.
    val loaded = remember { mutableStateOf(false) }
    val showBirthPicker = remember { mutableStateOf(false) }
    val showRegionPicker = remember { mutableStateOf(false) }
    val captured = remember { mutableStateOf<File?>(null) }
    val submitting = remember { mutableStateOf(false) }
    // Set again from backingFlow on every recomposition, so any other write to submitting is
    // overwritten.
    submitting.value = viewModel.backingFlow.collectAsState().value == true
    MessageToasts(viewModel)
    // fill runs to completion before PostStateObserver starts on the main thread, and that
    // observer gets onBack.
    LaunchedEffect(viewModel) {
        PetInfoFiller(adoptionId, petId, petName, petType, breed, gender, birthday, neutered, vaccinated, health, description,
            contact, province, city, district, detail, images, loaded).fill()
        withContext(Dispatchers.Main) { PostStateObserver(viewModel, onBack).observe() }
    }
    // Album results go to PhotoResultHandler, built here with the context first and without a
    // kind.
    val album = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents(), PhotoResultHandler(context, scope, images, uploading))
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture(),
        CaptureResultHandler(scope, captured, uploading, images, context, 0))
    // The permission is requested when the user taps. Only when it is granted does
    // PhotoCaptureAction kind 0 start the camera with the captured state; a denial does nothing.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) PhotoCaptureAction(0, {}, context, camera.any(), captured.any()).capture()
    }
    // A blank adoptionId titles the page 发布领养, and an id set by the filler gives 编辑领养. PetEditForm
    // takes every state untyped through any() and is invoked with the padding, the composer and 0.
    ScaffoldWithBack(if (adoptionId.value.isBlank()) "发布领养" else "编辑领养", onBack) { padding ->
        PetEditForm(album.any(), { permission.launch(it as String) }, context, camera.any(), viewModel, images.any(), uploading.any(),
            captured.any(), petName.any(), loaded.any(), petType.any(), breed.any(), gender.any(), showBirthPicker.any(), birthday.any(),
            contact.any(), showRegionPicker.any(), province.any(), city.any(), district.any(), detail.any(), neutered.any(),
            vaccinated.any(), health.any(), description.any(), adoptionId.any(), submitting.any(), petId.any())(padding, currentComposer, 0)
    }
    // The date picker writes birthday and closes itself; dismissing it closes without a change.
    if (showBirthPicker.value) DateSelectDialog(birthday.value, { showBirthPicker.value = false }) {
        birthday.value = it
        showBirthPicker.value = false
    }
    // The current region is passed as the starting selection. A pick replaces province, city and
    // district together and then closes the picker.
    if (showRegionPicker.value) AddressPickerDialog(null, province.value, city.value, district.value, { showRegionPicker.value = false }) { p, c, d ->
        province.value = p
        city.value = c
        district.value = d
        showRegionPicker.value = false
    }
}

/** A state or launcher as the form takes it (MutableState<Any?>, ManagedActivityResultLauncher<Any?, Any?>: their values and inputs untyped). */
@Suppress("UNCHECKED_CAST")
private fun MutableState<*>.any() = this as MutableState<Any?>

/**
 * The same unchecked cast for launchers, so PetEditForm takes launchers of any contract through
 * one parameter type.
 */
@Suppress("UNCHECKED_CAST")
private fun ManagedActivityResultLauncher<*, *>.any() = this as ManagedActivityResultLauncher<Any?, Any?>

/** adopt/addhelp: post a help request (SubmitAction kind 0, PublishHelpJob); its photo goes up by CopyImageToCache (PhotoResultHandler kind 1). */
@Composable
fun AddHelpScreen(onBack: () -> Unit) {
    val viewModel: AdoptHelpViewModel = viewModel()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val images = remember { mutableStateOf(emptyList<String>()) }
    val uploading = remember { mutableStateOf(false) }
    val title = remember { mutableStateOf("") }
    val description = remember { mutableStateOf("") }
    // No control on this screen changes isSeries or first, so SubmitAction always gets 0 for both.
    val isSeries = remember { mutableStateOf(0) }
    val first = remember { mutableStateOf(0) }
    val province = remember { mutableStateOf("") }
    val city = remember { mutableStateOf("") }
    val district = remember { mutableStateOf("") }
    val address = remember { mutableStateOf("") }
    val showRegionPicker = remember { mutableStateOf(false) }
    MessageToasts(viewModel)
    // StateCollector runs on the main thread and gets onBack.
    LaunchedEffect(viewModel) { withContext(Dispatchers.Main) { StateCollector(viewModel, onBack).collect() } }
    FormPage("发布求助", onBack) {
        // forEach calls PhotoResultHandler once for each picked Uri; KIND_CACHE picks that
        // handler's cache-copy kind.
        PhotoPicker("宠物照片 *", images, uploading) { uris -> uris.forEach(PhotoResultHandler(scope, images, uploading, context, PhotoResultHandler.KIND_CACHE)) }
        FormField("标题", title, required = true)
        FormField("内容", description, required = true)
        // The place: the region row and detail field (OrderPageLambda.buildRegionSection), picked in AddressPickerDialog.
        OrderPageLambda.buildRegionSection(showRegionPicker, province, city, district, address)
        // The Button's onClick is the SubmitAction itself. It holds the states rather than their
        // values, so it reads what is typed at tap time.
        Button(SubmitAction(viewModel, images, title, description, isSeries, first, province, city, district, address, 0), Modifier.fillMaxWidth()) { Text("发布") }
    }
    // PageFormStateSetter kind 0 receives the pick and gets the three region states and the picker
    // flag.
    if (showRegionPicker.value) AddressPickerDialog(null, province.value, city.value, district.value, { showRegionPicker.value = false },
        PageFormStateSetter(0, province, city, district, showRegionPicker))
}

/** adopt/service: the adoption service page, the adoption notice (ComposeContent.RULES); its route passes only the back action. */
@Composable
fun AdoptionServiceScreen(onBack: () -> Unit) = ScaffoldWithBack("领养服务", onBack) { padding -> ComposeContent.RULES(padding) }

/**
 * adopt/adoptionRequest/{adoptionId}: apply to adopt a pet through the form, PetActivityContent kind 0
 * (its 发起申请 is ActionRunner kind 0, AdoptionApplyAction); the pictures picked go up by ImageCopyTask (PhotoResultHandler kind 0).
 */
@Composable
fun AdoptionApplyScreen(adoptionId: String, onBack: () -> Unit) {
    val viewModel: AdoptionViewModel = viewModel()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val images = remember { mutableStateOf(emptyList<String>()) }
    val uploading = remember { mutableStateOf(false) }
    val experience = remember { mutableStateOf("") }
    val contact = remember { mutableStateOf("") }
    val submitting = remember { mutableStateOf(false) }
    // Mirrors the view model's submitting flow on every recomposition.
    submitting.value = viewModel.submitting.collectAsState().value
    MessageToasts(viewModel)
    // TopicFlowCollector is invoked with the effect's coroutine scope and gets onBack.
    LaunchedEffect(viewModel) { withContext(Dispatchers.Main) { TopicFlowCollector(viewModel, onBack)(this) } }
    // Each picked Uri gets its own PhotoResultHandler call of the KIND_COPY kind.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        uris.forEach(PhotoResultHandler(scope, images, uploading, context, PhotoResultHandler.KIND_COPY))
    }
    // Remembered on viewModel and adoptionId, so the content object is rebuilt only when one of
    // them changes. The states it holds are the remembered ones, so it still sees their current
    // values.
    val content = remember(viewModel, adoptionId) {
        PetActivityContent(picker, viewModel, adoptionId, images, uploading, experience, contact, submitting)
    }
    ScaffoldWithBack("申请领养", onBack) { padding -> content(padding) }
}
