/*
 * Builds the supply editor: small form pieces, option and date helpers, and the pet/itemEdit page
 * that connects them. The page keeps every field as remembered state and fills the fields once
 * from the matching row of a record list view model. It then hands them all to the many-argument
 * ItemEditScreen, whose result is invoked with the scaffold padding. The option and date dialogs
 * write back through FieldUpdater, while delete and pause/resume go through the two view models.
 * computeDaysBetween and computeExpiryDate keep production date, shelf life and expiry date in
 * step.
 */
package app.pet

import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.profile.ScreenFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.care.PetListRepository
import app.picker.PickerOption
import app.theme.ColorPalette
import app.ui.compose.ScaffoldWithBack
import app.ui.dialog.DateSelectDialog
import com.bumptech.glide.c_2
import components.SelectField
import kotlinx.serialization.json.JsonObject
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/*
 * The item editor's form pieces and its page (pet/itemEdit), written from their calls in
 * ItemEditScreen.kt (and FormLabel's in ReminderSheetContent.kt) in their plainest form.
 */

/** The supplies list's status tabs (key, label), in their order; its status filter chips and the card's tab. */
@JvmField
val statusFilters: List<Pair<String, String>> = listOf("all" to "全部", "normal" to "正常", "nearExpire" to "临期", "expired" to "过期", "paused" to "已暂停")

/**
 * The required mark is a separate red " *" placed after the label text.
 */
@Composable
fun FormLabel(text: String, required: Boolean = false) {
    Row(Modifier.padding(bottom = 6.dp)) {
        Text(text, color = ColorPalette.TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        if (required) Text(" *", color = Color(0xFFD64F45), fontSize = 14.sp)
    }
}

/**
 * By default minHeight is Dp.Unspecified, which sets no lower bound on the height, and the
 * modifier fills the width.
 */
@Composable
fun FormTextField(
    value: String, onValueChange: (String) -> Unit, placeholder: String = "", keyboardType: KeyboardType = KeyboardType.Text,
    singleLine: Boolean = false, minHeight: Dp = Dp.Unspecified, modifier: Modifier = Modifier.fillMaxWidth(),
) {
    OutlinedTextField(
        value, onValueChange, modifier.heightIn(min = minHeight), placeholder = { Text(placeholder, fontSize = 14.sp) },
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType), singleLine = singleLine,
    )
}

@Composable
fun FormHint(text: String) {
    Text(text, Modifier.padding(top = 4.dp), color = ColorPalette.Muted, fontSize = 11.sp)
}

/** The quantity's − and + buttons. */
@Composable
fun ActionButton(text: String, onClick: () -> Unit) {
    // The 34 dp square is clipped with a 17 dp radius, half its side, so the button is a circle.
    Row(
        Modifier.size(34.dp).clip(RoundedCornerShape(17.dp)).background(ColorPalette.SecondaryBackground).clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically,
    ) { Text(text, color = ColorPalette.TextPrimary, fontSize = 18.sp) }
}

/** A date chosen in the page's date dialog (the tap), with × to clear it. */
@Composable
fun DateField(value: String, onClick: () -> Unit, onClear: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // An empty value shows the 选择日期 prompt. The × appears only once a date is set, and tapping
        // it runs onClear.
        Row(Modifier.weight(1f)) { SelectField(value.ifEmpty { "选择日期" }, onClick) }
        if (value.isNotEmpty()) Text("×", Modifier.clickable(onClick = onClear).padding(8.dp), color = ColorPalette.Muted)
    }
}

@Composable
fun FormSection(title: String, subtitle: String? = null, content: @Composable () -> Unit) {
    // Padding is applied both before and after the background. The 12 dp bottom spacing therefore
    // stays outside the white card, and the 16 dp inset sits inside it.
    Column(Modifier.fillMaxWidth().padding(bottom = 12.dp).clip(RoundedCornerShape(20.dp)).background(Color.White).padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(title, color = ColorPalette.TextPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            if (subtitle != null) Text("  $subtitle", color = ColorPalette.Muted, fontSize = 12.sp)
        }
        Spacer(Modifier.height(12.dp))
        content()
    }
}

@Composable
fun TagsSection(tags: MutableState<String>) {
    // Tags stay a single comma-separated string; this field does not split them.
    FormTextField(tags.value, { tags.value = it }, "多个标签用逗号分隔")
}

/** Reminder days (chosen in the option dialog under their key), the shelf life once opened and the opening date. */
@Composable
fun TermSection(
    expireRemindDays: MutableState<Int>, picker: MutableState<String?>, nearExpireRemindDays: MutableState<Int>,
    openShelfLifeDays: MutableState<String>, openDate: MutableState<String>, datePicker: MutableState<String?>,
) {
    FormLabel("过期提醒")
    // Each selector only sets picker to its key. The option dialog in ItemEditScreen then lists
    // itemOptions under that key and writes back the choice.
    SelectField("过期前 ${expireRemindDays.value} 天") { picker.value = "expireRemind" }
    Spacer(Modifier.height(10.dp))
    FormLabel("临期提醒")
    SelectField("临期前 ${nearExpireRemindDays.value} 天") { picker.value = "nearExpireRemind" }
    Spacer(Modifier.height(10.dp))
    FormLabel("开封后保质期（天数）")
    FormTextField(openShelfLifeDays.value, { openShelfLifeDays.value = it }, keyboardType = KeyboardType.Number)
    Spacer(Modifier.height(10.dp))
    FormLabel("开封日期")
    // Tapping the opening date sets datePicker to "open", which the page's date dialog maps to
    // openDate; × empties it.
    DateField(openDate.value, { datePicker.value = "open" }, { openDate.value = "" })
}

@Composable
fun BrandSpecSection(brand: MutableState<String>, specValue: MutableState<String>, specUnit: MutableState<String>, picker: MutableState<String?>) {
    FormLabel("品牌")
    FormTextField(brand.value, { brand.value = it })
    Spacer(Modifier.height(10.dp))
    FormLabel("规格")
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        Column(Modifier.weight(1f)) { FormTextField(specValue.value, { specValue.value = it }, keyboardType = KeyboardType.Decimal) }
        // The unit selector shows 单位 until a unit is chosen, and its choices come from the
        // specUnit options.
        Column(Modifier.weight(1f)) { SelectField(specUnit.value.ifEmpty { "单位" }) { picker.value = "specUnit" } }
    }
}

/** The user's pets; one tapped is the item's (tapped again, none). */
@Composable
fun RelatedPetsSection(petId: MutableState<String?>, petName: MutableState<String>) {
    // ensureLoaded runs once each time this section enters composition, since its key is Unit. The
    // flow's value may be null, which is treated as no pets.
    LaunchedEffect(Unit) { PetListRepository.ensureLoaded() }
    val pets by PetListRepository.petListFlow.collectAsState()
    val names = pets.orEmpty().map { PetListRepository.nameOf(it) }
    if (names.isEmpty()) Text("暂无宠物", color = ColorPalette.Muted, fontSize = 13.sp)
    // Chips are matched by name. Tapping the current name clears both id and name. Otherwise the
    // first pet whose name equals the tapped one is taken, so duplicate names resolve to the
    // earliest pet.
    ChoiceChips(names, petName.value) { name ->
        val pet = pets.orEmpty().first { PetListRepository.nameOf(it) == name }
        if (petName.value == name) { petId.value = null; petName.value = "" } else { petId.value = PetListRepository.idOf(pet); petName.value = name }
    }
}

/** The choices of the form's option dialog, by the key its fields set (value to label). */
private val itemOptions: Map<String, List<Pair<String, String>>> = run {
    // days turns numbers into value/label pairs; for example, 7 becomes "7" to "7 天".
    val days = { list: List<Int> -> list.map { "$it" to "$it 天" } }
    mapOf(
        "overdueDays" to days(listOf(3, 7, 15, 30, 60)),
        "expireRemind" to days(listOf(0, 1, 3, 7)),
        "nearExpireRemind" to days(listOf(1, 3, 7, 15)),
        "specUnit" to listOf("g", "kg", "ml", "L", "片", "粒", "袋", "瓶", "件").map { it to it },
        "location" to listOf("冰箱" to "冰箱", "储物柜" to "储物柜", "客厅" to "客厅", "阳台" to "阳台", "__custom__" to "自定义"),
    )
}

/** Shelf-life days between production and expiry date, when both are dates (also app.comment.ResetStateAction's, as a date is cleared). */
fun computeDaysBetween(production: MutableState<String>, expiry: MutableState<String>, shelfLife: MutableState<String>) {
    // Both dates must parse as ISO yyyy-MM-dd. If either does not, the parse throws, runCatching
    // absorbs the exception and shelfLife keeps its old value. An expiry ten days after production
    // gives "10", and an expiry before production gives a negative count.
    runCatching { ChronoUnit.DAYS.between(LocalDate.parse(production.value), LocalDate.parse(expiry.value)) }
        .onSuccess { shelfLife.value = it.toString() }
}

/** The expiry date from the production date and shelf-life days. */
fun computeExpiryDate(shelfLife: MutableState<String>, production: MutableState<String>, expiry: MutableState<String>) {
    // A shelf life that is not a whole number returns early, and an unparsable production date
    // leaves expiry unchanged. A shelf life of "30" sets expiry to the production date plus 30
    // days.
    val days = shelfLife.value.toLongOrNull() ?: return
    runCatching { LocalDate.parse(production.value).plusDays(days).toString() }.onSuccess { expiry.value = it }
}

/** FieldUpdater's names of the two (its callers use both). */
internal fun syncFromDates(production: MutableState<String>, expiry: MutableState<String>, shelfLife: MutableState<String>) =
    computeDaysBetween(production, expiry, shelfLife)

internal fun syncFromSecondary(shelfLife: MutableState<String>, production: MutableState<String>, expiry: MutableState<String>) =
    computeExpiryDate(shelfLife, production, expiry)

/**
 * Each call remembers its own empty string state. The order of the calls in ItemEditScreen
 * therefore decides which state is which across recompositions.
 */
@Composable
private fun textState() = remember { mutableStateOf("") }

/**
 * The text is parsed as a double and truncated, so "3" and "3.0" both give 3 and "2.9" gives 2. A
 * missing or non-numeric value gives the default.
 */
private fun JsonObject.intOr(key: String, default: Int) = text(key).toDoubleOrNull()?.toInt() ?: default

/** pet/itemEdit/{itemId}?fromPaused=: the item form (ItemEditScreen) over its states; an item opened is read from the list rows, paused or resumed, deleted. */
@Composable
fun ItemEditScreen(itemId: String, fromPaused: Boolean, onBack: () -> Unit) {
    // Both view models are keyed by itemId. Different items get separate instances, while a single
    // item keeps its view models across recompositions.
    val viewModel: EditItemViewModel = viewModel(key = "petItemEdit_$itemId") { EditItemViewModel() }
    @Suppress("UNCHECKED_CAST")
    val list: RecordListViewModel = viewModel(key = "petItemRows_$itemId", initializer = ScreenFactory(5) as CreationExtras.() -> RecordListViewModel)
    c_2.G(viewModel.stringEvents)
    c_2.G(list.stringEvents)
    val name = textState(); val productionDate = textState(); val shelfLife = textState(); val expiryDate = textState(); val tags = textState()
    val openShelfLife = textState(); val openDate = textState(); val brand = textState(); val specValue = textState(); val specUnit = textState()
    val remark = textState(); val location = textState(); val customLocation = textState(); val price = textState(); val barcode = textState(); val petName = textState()
    // These are the defaults for a new item: quantity 1, a near-expiry window of 30 days, an
    // expiry reminder of 0 days and a near-expiry reminder of 7 days. A loaded row replaces them.
    val quantity = remember { mutableStateOf(1) }
    val nearExpiryDays = remember { mutableStateOf(30) }
    val expireRemind = remember { mutableStateOf(0) }
    val nearExpireRemind = remember { mutableStateOf(7) }
    val petId = remember { mutableStateOf<String?>(null) }
    val datePicker = remember { mutableStateOf<String?>(null) }
    val picker = remember { mutableStateOf<String?>(null) }
    val expanded = remember { mutableStateOf(false) }
    val deleting = remember { mutableStateOf(false) }
    val item = remember { mutableStateOf<JsonObject?>(null) }
    val records by list.records.collectAsState()
    // Only an existing item resets the row list. A blank id, which means adding a new item, skips
    // the reset, so item stays null.
    LaunchedEffect(itemId) { if (itemId.isNotBlank()) list.reset() }
    // Runs again whenever records changes; if no row has this itemId, nothing happens.
    LaunchedEffect(records) {
        val it = records.firstOrNull { r -> r.text("itemId") == itemId } ?: return@LaunchedEffect
        // The fields are filled only on the first match. Later matches update item but keep
        // whatever the user has typed.
        if (item.value == null) {
            name.value = it.text("itemName"); quantity.value = it.intOr("quantity", 1); productionDate.value = it.text("productionDate")
            expiryDate.value = it.text("expiryDate"); shelfLife.value = it.text("shelfLifeDays"); nearExpiryDays.value = it.intOr("nearExpiryDays", 30)
            expireRemind.value = it.intOr("expireRemindDays", 0); nearExpireRemind.value = it.intOr("nearExpireRemindDays", 7)
            openShelfLife.value = it.text("openShelfLifeDays"); openDate.value = it.text("openDate"); brand.value = it.text("brand")
            specValue.value = it.text("specValue"); specUnit.value = it.text("specUnit"); location.value = it.text("location"); tags.value = it.text("tags")
            price.value = it.text("price"); barcode.value = it.text("barcode"); remark.value = it.text("remark")
            // An empty petId becomes null, the same as having no pet chosen.
            petId.value = it.text("petId").ifEmpty { null }; petName.value = it.text("petName")
        }
        item.value = it
    }
    // Until the row is found, the paused state comes from the route's fromPaused; after that, the
    // row's status decides.
    val paused = item.value?.let { it.text("status") == "paused" } ?: fromPaused
    // nearDate is the expiry date minus the near-expiry days, so a 30-day window gives a date 30
    // days earlier. An unparsable expiry gives "".
    val nearDate = runCatching { LocalDate.parse(expiryDate.value).minusDays(nearExpiryDays.value.toLong()).toString() }.getOrDefault("")
    // The title is 添加物品 for a blank id. The pause/resume action appears only once the item row has
    // loaded, and its completion callback does nothing.
    ScaffoldWithBack(if (itemId.isBlank()) "添加物品" else "编辑物品", onBack, actions = {
        item.value?.let { current ->
            TextButton({ list.performAction(current, if (paused) "resume" else "pause") {} }) { Text(if (paused) "恢复提醒" else "暂停提醒") }
        }
    }) { padding ->
        ItemEditScreen(
            paused, name, quantity, productionDate, datePicker, shelfLife, expiryDate, nearExpiryDays, picker,
            "有效日期前 ${nearExpiryDays.value} 天", nearDate, expanded, tags, expireRemind, nearExpireRemind, openShelfLife, openDate,
            brand, specValue, specUnit, remark, location, customLocation, price, viewModel, barcode, petId, petName, onBack,
            itemId.isNotBlank(), item.value, itemId, deleting,
        )(padding)
    }
    // The option dialog of the field whose key is set, and the date dialog of production, expiry or opening date;
    // FieldUpdater takes the picked value (its keys: "pd", "exp" and "nearRule" for the form's production, expiry and overdueDays).
    picker.value?.let { key ->
        @Suppress("UNCHECKED_CAST")
        val onPick = FieldUpdater(if (key == "overdueDays") "nearRule" else key, nearExpiryDays as MutableState<String>,
            expireRemind as MutableState<String>, nearExpireRemind as MutableState<String>, specUnit, location as MutableState<String?>, 1)
        // Dismissing the dialog clears picker. A tap hands the option to FieldUpdater and then
        // clears picker, which closes the dialog. A key with no options shows an empty list.
        AlertDialog({ picker.value = null }, confirmButton = {}, title = { Text("请选择") }, text = {
            Column {
                for ((value, label) in itemOptions[key].orEmpty()) Text(label, Modifier.fillMaxWidth().clickable {
                    onPick(PickerOption(value, label))
                    picker.value = null
                }.padding(vertical = 10.dp))
            }
        })
    }
    // "production" maps to productionDate, "expiry" to expiryDate, and any other key, including
    // "open", to openDate. FieldUpdater receives pd or exp for the first two and the key itself
    // otherwise.
    datePicker.value?.let { key ->
        val target = when (key) { "production" -> productionDate; "expiry" -> expiryDate; else -> openDate }
        val onPick = FieldUpdater(mapOf("production" to "pd", "expiry" to "exp")[key] ?: key, productionDate, shelfLife, expiryDate, openDate, datePicker, 0)
        DateSelectDialog(target.value, { datePicker.value = null }, onPick)
    }
    // Deletion asks for confirmation first. 确定 closes the dialog and deletes through the view
    // model, passing onBack as the delete's done step.
    if (deleting.value) AlertDialog({ deleting.value = false },
        confirmButton = { TextButton({ deleting.value = false; viewModel.delete(itemId, onBack) }) { Text("确定") } },
        dismissButton = { TextButton({ deleting.value = false }) { Text("取消") } }, text = { Text("确定删除该物品吗？") })
}

/**
 * The items list's empty state (app.chat.PetScreenLambda kind 5, written from its calls): the icon [icon] (a plain
 * circle, as rememberFaIcon draws), the [title] and the [hint] under it.
 */
@Composable
fun StatSummaryRow(icon: String, title: String, hint: String) {
    // The icon, title and hint are stacked and centred, with 40 dp above and below.
    Column(Modifier.fillMaxWidth().padding(vertical = 40.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        androidx.compose.material3.Icon(app.profile.rememberFaIcon(icon), null, Modifier.size(40.dp), tint = Color(0xFFCCCCCC))
        Spacer(Modifier.height(10.dp))
        Text(title, color = ColorPalette.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(4.dp))
        Text(hint, color = ColorPalette.textSecondary, fontSize = 13.sp)
    }
}
