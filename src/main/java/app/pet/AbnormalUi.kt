/*
 * Renders a pet's abnormal-record screen: a form for choosing pets, date, symptom type, severity,
 * a note and photos, above a paged list of earlier records. AbnormalRecordScreen keeps each form
 * field in its own remembered MutableState and hands those state objects to PostActionLambda on
 * save, so the save can read the current values and write reset values back. The list comes from a
 * PagingViewModel keyed by pet id; it is refreshed on entry and again when formMessenger is told
 * the form was reset. Each record is a JsonObject drawn by RecordCard, whose images field is read
 * through extractImageUrls. Photos are added from gallery or camera launchers, and the remaining
 * composables are chips and pet selectors used by the form.
 */
@file:JvmName("AbnormalUi")

package app.pet

import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.care.PetListRepository
import app.comment.PostActionLambda
import viewmodel.UiMessenger
import androidx.compose.runtime.MutableState
import app.api.ApiService2
import com.torvevel.babyfriend.core.network.PageResponse
import app.ui.dialog.DateSelectDialog
import app.ui.compose.PagingViewModel
import app.ui.compose.Avatar
import app.ui.compose.NetworkImage as SmartImage
import app.theme.ColorPalette
import util.JsonUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

@JvmField
val symptomTypes = listOf("呕吐", "腹泻", "食欲下降", "精神不振", "咳嗽", "皮肤问题", "其他")
/**
 * The first level is the default severity; as with symptomTypes, selection is matched by string
 * equality.
 */
val severityLevels = listOf("轻", "中", "重")

/** ShowTitleText - 标题 + 可选副标题 */
@Composable
fun ShowTitleText(title: String, subtitle: String? = null) {
    // The subtitle Text is emitted only for a non-null subtitle; an empty string still produces an
    // empty Text.
    Row(modifier = Modifier.padding(bottom = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, color = ColorPalette.TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        if (subtitle != null) Text(subtitle, color = ColorPalette.TextSecondary, fontSize = 11.sp)
    }
}

/**
 * FilterChip - 渲染一个可选中的 Chip
 *
 * @param label 显示文本
 * @param selected 是否已选中
 * @param onClick 点击回调
 */
@Composable
fun FilterChip(label: String, selected: Boolean, onClick: () -> Unit) {
    // The shadow is added only for the selected chip, and before the clip and background below, so
    // an unselected chip gets no shadow at all.
    var modifier: Modifier = Modifier
    if (selected) {
        modifier = modifier.shadow(
            4.dp,
            RoundedCornerShape(30.dp),
            ambientColor = ColorPalette.Primary,
            spotColor = ColorPalette.Primary
        )
    }
    // indication = null turns off the press ripple. The remembered interaction source survives
    // recomposition, so clicks keep working while the selected flag changes.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(30.dp))
            .background(if (selected) ColorPalette.Primary else Color.White)
            .border(1.5.dp, if (selected) ColorPalette.Primary else ColorPalette.Border, RoundedCornerShape(30.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .padding(horizontal = 18.dp, vertical = 8.dp)
    ) {
        Text(
            label,
            color = if (selected) Color.White else Color(0xFF6A5F4C),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

// ========== 异常记录列表页 ==========

/**
 * RecordCard - 展示单条异常记录卡片（含分类、时间、症状、宠物、图片）
 *
 * @param record 异常记录 JsonObject
 * @param highlighted 是否高亮边框
 * @param showPetName 是否显示宠物名字
 * @param onImageClick 图片点击回调（url: String）
 */
@Composable
fun RecordCard(record: JsonObject, highlighted: Boolean, showPetName: Boolean, onImageClick: (String) -> Unit) {
    // Category label fallback: categoryName first, then subType, then the fixed "异常". A record
    // with neither field still gets a badge.
    val recordType = JsonUtils.stringOr("", JsonUtils.field(record, "subType"))
    var categoryName = JsonUtils.stringOr("", JsonUtils.field(record, "categoryName"))
    if (categoryName.isBlank()) {
        categoryName = if (recordType.isBlank()) "异常" else recordType
    }
    val symptom = JsonUtils.stringOr("", JsonUtils.field(record, "symptom"))
    // Only the first 16 characters of recordTime are kept; shorter strings pass through whole, and
    // a missing field becomes an empty label.
    val recordTime = JsonUtils.stringOr("", JsonUtils.field(record, "recordTime")).take(16)
    val petName = JsonUtils.stringOr("", JsonUtils.field(record, "petName"))
    val petAvatar = JsonUtils.stringOr("", JsonUtils.field(record, "petAvatar"))
    val imagesElement = record["images"]
    // images 可能是数组，也可能是 JSON 数组字符串
    val images: List<String> = if (imagesElement == null) emptyList() else runCatching {
        when (imagesElement) {
            is JsonArray -> extractImageUrls(imagesElement)
            is JsonPrimitive -> {
                val text = imagesElement.contentOrNull ?: ""
                if (text.isNotBlank()) {
                    val parsed = Json.parseToJsonElement(text)
                    if (parsed is JsonArray) extractImageUrls(parsed) else emptyList()
                } else {
                    emptyList()
                }
            }
            else -> emptyList()
        }
    }.getOrDefault(emptyList())

    // The highlight border is chained after the shared base modifier and before the inner padding,
    // so it sits outside the 12dp content inset.
    Column(
        modifier = com.bumptech.glide.e_2.N0(Modifier.fillMaxWidth(), 16.dp)
            .then(
                if (highlighted) Modifier.border(1.5.dp, ColorPalette.Primary, RoundedCornerShape(16.dp))
                else Modifier
            )
            .padding(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(30.dp))
                    .background(ColorPalette.PrimarySoft)
                    .padding(horizontal = 10.dp, vertical = 3.dp)
            ) {
                Text(categoryName, color = ColorPalette.Primary, fontSize = 11.sp, fontWeight = FontWeight.Bold)
            }
            // The weighted spacer pushes the time label to the right edge, whatever the badge
            // width.
            Spacer(Modifier.weight(1f))
            Text(recordTime, color = ColorPalette.TextSecondary, fontSize = 11.sp)
        }
        // 症状描述
        if (symptom.isNotBlank()) {
            Spacer(Modifier.height(8.dp))
            Text(symptom, color = ColorPalette.TextPrimary, fontSize = 13.sp)
        }
        // The pet line needs both the caller's flag and a non-blank petName; a record with no pet
        // name shows no avatar row even when several pets exist.
        if (showPetName && petName.isNotBlank()) {
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Avatar(petAvatar, 16)
                Spacer(Modifier.width(4.dp))
                Text(petName, color = ColorPalette.TextTertiary, fontSize = 11.sp, maxLines = 1)
            }
        }
        // 图片列表
        if (images.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            // A record may carry any number of images, so the thumbnail row scrolls horizontally
            // rather than wrapping. Each thumbnail passes its own URL to onImageClick.
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                for (imgUrl in images) {
                    SmartImage(
                        imgUrl,
                        Modifier.size(56.dp).clip(RoundedCornerShape(8.dp)).clickable { onImageClick(imgUrl) },
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
    }
}

/**
 * Unchecked cast that lets states typed as Set, String or List be passed where MutableState<Any?>
 * is expected. No runtime type check happens here, so a value of the wrong type would only surface
 * when it is read.
 */
@Suppress("UNCHECKED_CAST")
private fun MutableState<*>.any() = this as MutableState<Any?>

/** AbnormalRecordScreen - 宠物异常记录页（录入 + 列表） */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AbnormalRecordScreen(petId: String, petName: String, onBack: () -> Unit, navigate: (String) -> Unit) {
    com.bumptech.glide.c_2.K("pet_abnormal")
    val abnormalVm = viewModel<AbnormalViewModel>()
    com.bumptech.glide.c_2.G(abnormalVm.stringEvents)
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Pets load once per entry into the composition; the list comes from the shared repository
    // flow, and a null value is treated as no pets.
    LaunchedEffect(Unit) { PetListRepository.loadPets() }
    val pets = PetListRepository.petListFlow.collectAsState().value ?: emptyList()
    // Whether several pets exist decides two things: whether the pet chip row is shown and how
    // many header items come before the records.
    val multiplePets = pets.size > 1
    val selectedPetIdsState = remember { mutableStateOf(emptySet<String>()) }
    var selectedPetIds by selectedPetIdsState
    var petsInitialized by remember { mutableStateOf(false) }
    // The selection is seeded with the screen's petId only the first time pets become non-empty.
    // petsInitialized stops later pet-list emissions from undoing the user's toggles. While no
    // pets have loaded, the selection stays empty.
    LaunchedEffect(pets) {
        if (!petsInitialized && pets.isNotEmpty()) {
            selectedPetIds = setOf(petId)
            petsInitialized = true
        }
    }
    // Default record date is today in yyyy-MM-dd, taken once at first composition; the date picker
    // is the only thing on this screen that changes it.
    val recordDateState = remember { mutableStateOf(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())) }
    var recordDate by recordDateState
    val symptomTypeState = remember { mutableStateOf(symptomTypes.first()) }
    var symptomType by symptomTypeState
    val severityState = remember { mutableStateOf(severityLevels.first()) }
    var severity by severityState
    val noteState = remember { mutableStateOf("") }
    var note by noteState
    val imagesState = remember { mutableStateOf(emptyList<String>()) }
    var images by imagesState
    var uploading by remember { mutableStateOf(false) }
    // The displayed time is captured once when the screen is first composed and is not refreshed
    // while the screen stays open.
    val recordTimeState = remember {
        mutableStateOf(SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(Date()))
    }
    var recordTime by recordTimeState
    var showDatePicker by remember { mutableStateOf(false) }
    var showSourceSelector by remember { mutableStateOf(false) }
    var previewUrl by remember { mutableStateOf<String?>(null) }

    // The key includes petId, so each pet gets its own paged list instance. Pages hold 20 items,
    // and the lambda turns the page number and size it is given into query strings for the
    // request.
    val recordsVm = viewModel(key = "petAbnormalList_$petId") {
        @Suppress("UNCHECKED_CAST")
        PagingViewModel(20) { page, size -> ApiService2.fetchPageList(mapOf("pageNum" to "$page", "pageSize" to "$size", "type" to "3", "petId" to petId)) as PageResponse<Any> }
    }
    com.bumptech.glide.c_2.G(recordsVm.errors)
    // The save's messenger (PostActionLambda kind 2): told by ScreenActions kind 4 that the form was reset, it reloads the list.
    val formMessenger = remember(recordsVm) { object : UiMessenger() { override fun onReset() = recordsVm.refresh() } }
    // Loads the first page once, when the screen enters the composition.
    LaunchedEffect(Unit) { recordsVm.refresh() }
    val records by recordsVm.items.collectAsState()
    val loading by recordsVm.loading.collectAsState()
    val hasMore by recordsVm.hasMore.collectAsState()
    val listState = rememberLazyListState()
    // The flag passed here is false while a page is loading or when no more pages remain;
    // load(false) is the call made to fetch the next page.
    com.bumptech.glide.d_2.D(listState, 0, hasMore && !loading) { recordsVm.load(false) }
    var scrolledToPet by remember { mutableStateOf(false) }
    // 列表加载后滚动到指定宠物的第一条记录（只滚动一次）
    LaunchedEffect(records.size, petName) {
        if (!scrolledToPet && petName.isNotBlank()) {
            val index = records.indexOfFirst { JsonUtils.stringOr("", JsonUtils.field(it, "petName")) == petName }
            if (index >= 0) {
                // Records sit after the header items in the LazyColumn: the form item, plus the
                // pet row when several pets exist. For example, a first match at record index 3
                // with several pets scrolls to item 5; with one pet it scrolls to item 4.
                listState.animateScrollToItem(index + if (multiplePets) 2 else 1)
                scrolledToPet = true
            }
        }
    }

    // Picked content URIs are appended as strings after the existing images; an empty pick, such
    // as a cancel, leaves the list unchanged.
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris: List<Uri> ->
        if (uris.isNotEmpty()) {
            scope.launch {
                uploading = true
                images = images + uris.map { it.toString() }
                uploading = false
            }
        }
    }
    // Holds the MediaStore entry created before the camera opens, so the result callback knows
    // which URI the photo was written to.
    var cameraUri by remember { mutableStateOf<Uri?>(null) }
    // On success the URI is appended to the images. On cancel or failure the empty MediaStore row
    // inserted beforehand is deleted, with errors swallowed, and the URI is cleared so no stale
    // entry is reused.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success: Boolean ->
        val uri = cameraUri
        if (success && uri != null) {
            scope.launch {
                uploading = true
                images = images + uri.toString()
                uploading = false
            }
        } else if (uri != null) {
            runCatching { context.contentResolver.delete(uri, null, null) }
            cameraUri = null
        }
    }
    val showToast = rememberToast()

    com.bumptech.glide.e_2.G("记录异常", onBack) {
        // Item order is: optional pet row, then the form, then one card per record. The scroll
        // offset in the LaunchedEffect above depends on this order.
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            if (multiplePets) {
                item {
                    // ItemRowLambda kind 0: each pet toggled (TogglePetSelection, at least one kept) and 全选 (UpdatePetSelection)
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) { ItemRowLambda(pets, context, selectedPetIdsState, 0)(this) }
                }
            }
            item {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Tapping the date text is the only way to open the date picker; the time
                        // label next to it is display-only.
                        Text(
                            recordDate,
                            color = ColorPalette.TextPrimary,
                            fontSize = 14.sp,
                            modifier = Modifier.clickable { showDatePicker = true }
                        )
                        Spacer(Modifier.weight(1f))
                        Text(recordTime, color = ColorPalette.TextSecondary, fontSize = 11.sp)
                    }
                    Row(
                        modifier = Modifier.horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Single choice: tapping a chip replaces symptomType, and exactly one chip
                        // shows as selected because selection is plain equality.
                        symptomTypes.forEach { type -> FilterChip(type, type == symptomType) { symptomType = type } }
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        severityLevels.forEach { level -> FilterChip(level, level == severity) { severity = level } }
                    }
                    // The note field has no placeholder or length limit; every keystroke writes
                    // straight into noteState, which the save reads.
                    BasicTextField(
                        value = note,
                        onValueChange = { note = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(1.dp, ColorPalette.Border, RoundedCornerShape(12.dp))
                            .padding(12.dp)
                    )
                    Row(
                        modifier = Modifier.horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        // Each thumbnail opens the full preview dialog for its own URL.
                        images.forEach { url ->
                            SmartImage(
                                url,
                                Modifier.size(56.dp).clip(RoundedCornerShape(8.dp)).clickable { previewUrl = url },
                                contentScale = ContentScale.Crop
                            )
                        }
                        // The add tile stays disabled while uploading is true, so the source
                        // selector cannot be opened again during that time.
                        Box(
                            modifier = Modifier
                                .size(56.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .border(1.dp, ColorPalette.Border, RoundedCornerShape(8.dp))
                                .clickable(enabled = !uploading) { showSourceSelector = true }
                        )
                    }
                    // The save button is disabled while uploading. It passes the state objects
                    // themselves, not their values, so the action reads the form as it is at click
                    // time.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(30.dp))
                            .background(ColorPalette.Primary)
                            .clickable(enabled = !uploading) {
                                // Saves through PostActionLambda kind 2 (ReportTask); once saved, ScreenActions kind 4
                                // resets type, severity, note, images, date and time, and the list is refreshed.
                                PostActionLambda(abnormalVm, selectedPetIdsState.any(), symptomTypeState.any(), severityState.any(),
                                    noteState.any(), recordDateState.any(), imagesState.any(), formMessenger, recordTimeState.any(), 2)()
                            }
                            .padding(vertical = 12.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text("记录异常", color = Color.White, fontSize = 14.sp)
                    }
                }
            }
            // A card is highlighted when its petName equals the screen's non-blank petName. Pet
            // names are shown on cards only when several pets exist. Each element is cast to
            // JsonObject, so a non-object entry would throw here.
            items(records) { rec ->
                RecordCard(
                    rec as JsonObject,
                    petName.isNotBlank() && JsonUtils.stringOr("", JsonUtils.field(rec, "petName")) == petName,
                    multiplePets
                ) { url -> previewUrl = url }
            }
        }
    }

    // Confirming stores the picked date string as is and closes the dialog; dismissing keeps the
    // previous date.
    if (showDatePicker) {
        DateSelectDialog(
            initialDate = recordDate,
            onDismiss = { showDatePicker = false },
            onConfirm = { date: String ->
                recordDate = date
                showDatePicker = false
            }
        )
    }
    // The first lambda only closes the selector; the second closes it and then starts the chosen
    // source.
    if (showSourceSelector) {
        ImageSourceSelector({ showSourceSelector = false }) { fromCamera: Boolean ->
            showSourceSelector = false
            if (fromCamera) {
                runCatching {
                    // An empty MediaStore image row is created for the camera to write into. If
                    // insert returns null, nothing is launched; an exception is shown as a toast,
                    // with an empty message when it has none.
                    val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
                    if (uri != null) {
                        cameraUri = uri
                        cameraLauncher.launch(uri)
                    }
                }.onFailure { showToast(it.message ?: "") }
            } else {
                galleryLauncher.launch("image/*")
            }
        }
    }
    // Copied into a local value so the null check smart-casts for the dialog call; closing the
    // dialog clears previewUrl.
    val preview = previewUrl
    if (preview != null) {
        ImagePreviewDialog(preview) { previewUrl = null }
    }
}

// ========== 内部组件 ==========

/** PetInfoItem - 单个宠物选择项 */
@Composable
fun PetInfoItem(pet: JsonObject, selected: Boolean, onClick: () -> Unit) {
    Box {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(30.dp))
                .background(if (selected) ColorPalette.PrimaryLight else Color.White)
                .border(1.5.dp, if (selected) ColorPalette.Primary else ColorPalette.Border, RoundedCornerShape(30.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick
                )
                .padding(start = 5.dp, top = 5.dp, end = 12.dp, bottom = 5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Avatar and name come from the repository helpers, not from raw fields, so this item
            // reads pets the same way the rest of the pet list does.
            Avatar(PetListRepository.avatarOf(pet), 26)
            Spacer(Modifier.width(6.dp))
            Column {
                val petName = PetListRepository.nameOf(pet)
                Text(petName, color = ColorPalette.TextDark, fontSize = 12.sp, fontWeight = FontWeight.Bold, maxLines = 1)
                // A non-blank age field is shown as is; only when it is blank is an age derived
                // from birthday.
                var age = JsonUtils.stringOr("", JsonUtils.field(pet, "age"))
                if (age.isBlank()) {
                    // 没有 age 字段时根据生日（yyyy-MM-dd）推算
                    val birthday = JsonUtils.stringOr("", JsonUtils.field(pet, "birthday"))
                    age = if (birthday.isBlank()) "" else runCatching {
                        // Any time part after a space is dropped before splitting. Fewer than
                        // three parts, or a non-numeric part, give an empty age, and runCatching
                        // turns any other error into an empty age too.
                        val parts = birthday.substringBefore(' ').trim().split("-")
                        if (parts.size < 3) return@runCatching ""
                        val year = parts[0].toIntOrNull() ?: return@runCatching ""
                        val month = parts[1].toIntOrNull() ?: return@runCatching ""
                        val day = parts[2].toIntOrNull() ?: return@runCatching ""
                        val now = Calendar.getInstance()
                        var years = now.get(Calendar.YEAR) - year
                        var months = now.get(Calendar.MONTH) + 1 - month
                        // If today's day of month is earlier than the birth day, the current month
                        // is not complete yet. For example, with a birth month of 5, day 20, two
                        // years back, and today being month 3, day 10: years 2, months 3-5 = -2,
                        // then -3, and after borrowing this gives 1岁9个月.
                        if (now.get(Calendar.DAY_OF_MONTH) < day) months--
                        if (months < 0) {
                            years--
                            months += 12
                        }
                        when {
                            years > 0 && months > 0 -> "${years}岁${months}个月"
                            years > 0 -> "${years}岁"
                            months > 0 -> "${months}个月"
                            else -> "未满月"
                        }
                    }.getOrDefault("")
                }
                // With no age and no usable birthday, the second line is left out, and the chip
                // shows only the name.
                if (age.isNotBlank()) {
                    Text(age, color = Color(0xFFA09880), fontSize = 10.sp, maxLines = 1)
                }
            }
        }
        // The check badge is drawn as a sibling of the Row inside the Box and nudged up and to the
        // right by its offset, so it overlaps the chip's corner.
        if (selected) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(3.dp, (-5).dp)
                    .size(14.dp)
                    .clip(CircleShape)
                    .background(ColorPalette.Primary),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    com.bumptech.glide.c_2.i0("fas fa-check"),
                    null,
                    Modifier.size(8.dp),
                    tint = Color.White
                )
            }
        }
    }
}

/** SelectAllRow - 多选模式下的「全选」按钮 */
@Composable
fun SelectAllRow(selected: Boolean, onClick: () -> Unit) {
    // The color is computed outside drawBehind so the draw lambda captures a plain value for the
    // current selected state.
    val borderColor = if (selected) ColorPalette.Primary else ColorPalette.BorderLight
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(30.dp))
            .background(if (selected) ColorPalette.PrimaryLight else Color.White)
            .drawBehind {
                drawRoundRect(
                    color = borderColor,
                    cornerRadius = CornerRadius(30.dp.toPx()),
                    style = Stroke(width = 1.5.dp.toPx())
                )
            }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .padding(horizontal = 14.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The check icon is always drawn; only its tint and the label color change with selection.
        Icon(
            com.bumptech.glide.c_2.i0("fas fa-check"),
            null,
            Modifier.size(10.dp),
            tint = if (selected) ColorPalette.Primary else Color(0xFFA09880)
        )
        Spacer(Modifier.width(4.dp))
        Text(
            "全选",
            color = if (selected) ColorPalette.Primary else Color(0xFFA09880),
            fontSize = 11.5.sp
        )
    }
}

/**
 * extractImageUrls - 从 JsonArray 中提取图片地址（字符串元素或对象的 url 字段）
 */
fun extractImageUrls(arr: JsonArray): ArrayList<String> {
    // Element order is kept. A string element is taken as the URL, and an object element supplies
    // its url field; anything else yields nothing.
    val list = ArrayList<String>()
    for (item in arr) {
        // Blank strings, JSON nulls and objects without a non-blank url are skipped. For example,
        // ["a", {"url":"b"}, null, ""] gives ["a", "b"].
        val url = (item as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotBlank() }
            ?: (item as? JsonObject)?.get("url")?.let { JsonUtils.stringOr("", it) }?.takeIf { it.isNotBlank() }
        if (url != null) list.add(url)
    }
    return list
}
