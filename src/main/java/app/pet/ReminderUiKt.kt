/*
 * Renders a pet's reminder list, its to-do list, and the bottom-sheet dialogs and row widgets
 * those screens use, in Jetpack Compose. Reminders and to-do entries arrive as JsonObject rows.
 * Each field is read by name with an empty-string or zero default. The frequency helpers translate
 * between the stored pair (frequencyType, frequencyValue) and the pair the user edits, a decimal
 * cycle plus a period unit. petRemindersScreen owns the dialog flags, the multi-select state and
 * the reminder being edited, and it closes all of them together whenever its view model emits on
 * dialogEvents. The add and edit dialogs preview the next date through computeNextDate, which
 * applies the same conversion that is saved.
 */
@file:JvmName("ReminderUiKt")

package app.pet

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.care.PetCareCatalog
import app.care.PetListRepository
import util.JsonUtils.field as fieldOf
import util.JsonUtils.intOr as intOf
import util.JsonUtils.stringOr as stringOf
import app.ui.dialog.DateSelectDialog as DatePickerSheet
import app.theme.ColorPalette
import app.ui.compose.Avatar
import kotlinx.serialization.json.JsonObject
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.Period
import java.time.YearMonth
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Period units as pairs of stored code and displayed label. The code is what the frequency helpers
 * and computeNextDate match on; the label is only shown. The edit suggestion in petRemindersScreen
 * looks its unit labels up in this list, and none of its suggestions use a one-off period.
 */
@JvmField
val periodUnits = listOf(
    "day" to "天", "week" to "周", "month" to "月", "year" to "年",
)

/**
 * Appends the one-off option after the four repeating units. The dropdown lists options in this
 * order, and both label lookups that read this list fall back to the raw code when a period is not
 * found here.
 */
val periodUnitsWithOnce = periodUnits + ("once" to "单次")

/** 将数据库 frequencyValue + frequencyType 转为 (frequencyValue, period) */
fun toFrequencyPair(frequencyValue: Int, frequencyType: String): Pair<Double, String> = when (frequencyType) {
    "custom" -> (if (frequencyValue > 0) frequencyValue.toDouble() else 1.0) to "day"
    "weekly" -> 1.0 to "week"
    "yearly" -> 1.0 to "year"
    "once" -> 1.0 to "once"
    "daily" -> 1.0 to "day"
    "monthly" -> 1.0 to "month"
    else -> 1.0 to "month"
}

/**
 * Prints whole values without a decimal part and others with Kotlin's default Double text, so 2.0
 * becomes "2" and 0.75 stays "0.75". It is used for the cycle field's initial text, the frequency
 * labels and the suggestion hint.
 */
fun formatNumber(d: Double): String =
    if (d % 1.0 == 0.0) d.toInt().toString() else d.toString()

/** 去掉月、日的前导零，例如 2024-03-05 → 2024-3-5 */
fun normalizeDateString(dt: String): String {
    // Only the first ten characters are split, so any time part after the day is dropped. A month
    // of 03 and a day of 05 come out as 3 and 5.
    val parts = dt.take(10).split("-")
    // A part that is not a number is kept as written. Input that does not split into exactly three
    // parts is returned whole and untrimmed. The "--" placeholder from computeNextDate splits into
    // three empty parts, so it comes back unchanged as "--". An empty string splits into one part
    // and comes back empty.
    return if (parts.size == 3) "${parts[0]}-${parts[1].toIntOrNull() ?: parts[1]}-${parts[2].toIntOrNull() ?: parts[2]}" else dt
}

/** 将 period + value 转为数据库 (frequencyType, frequencyValue) */
fun toFrequencyType(period: String, value: Double): Pair<String, Int> = when {
    // The one-off unit wins before the value is looked at, so any positive cycle with the once
    // unit is stored as ("once", 0).
    period == "once" -> "once" to 0
    // A cycle of exactly one named unit maps to the named type with value 0. The stored number
    // only carries meaning for the "custom" type.
    period == "day" && value == 1.0 -> "daily" to 0
    period == "week" && value == 1.0 -> "weekly" to 0
    period == "month" && value == 1.0 -> "monthly" to 0
    period == "year" && value == 1.0 -> "yearly" to 0
    else -> {
        // Every other combination is stored as a day count. A month counts as 30 days, and a year
        // or any unrecognised period counts as 365. For example, 0.75 month is 22.5 days and
        // roundToInt gives 23; 2 weeks gives 14; 12 months gives 360, not "yearly"; 0.01 day
        // rounds to 0 and maxOf lifts it to 1. Reading back through toFrequencyPair yields days,
        // so such a reminder reopens as 23 "day" rather than 0.75 "month".
        val days = when (period) {
            "day" -> 1.0; "week" -> 7.0; "month" -> 30.0; else -> 365.0
        }
        "custom" to maxOf(1, (value * days).roundToInt())
    }
}

// ─── 添加自定义提醒弹窗 ────────────────────────────────────────────────────────
@Composable
fun addCustomReminderDialog(
    onDismiss: () -> Unit,
    onAdd: (String, String, Int, String) -> Unit,
) {
    // The form state lives in remember with no keys. It starts with an empty name, a cycle of 1
    // month and today's date each time the dialog enters composition, and it survives
    // recomposition only while the dialog stays shown.
    var reminderName by remember { mutableStateOf("") }
    var cycleValue by remember { mutableStateOf("1") }
    var periodUnit by remember { mutableStateOf("month") }
    // The default start date is today, formatted as yyyy-MM-dd in the default locale. That is the
    // shape computeNextDate parses and the string handed to onAdd.
    var baseDate by remember { mutableStateOf(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())) }
    var showDatePicker by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Any text that is not a number, including an empty field or "1.2.3", becomes 0.0. That makes
    // the preview show "--" and sends the confirm tap to the error toast.
    val cycle = cycleValue.toDoubleOrNull() ?: 0.0

    // The shell draws the scrim and title bar. Everything in the trailing lambda is laid out, in
    // order, inside its scrollable column.
    AlertDialogShell(
        title = "添加自定义提醒",
        onDismiss = onDismiss,
    ) {
        labelledRow(label = "提醒名称", required = true)
        inputField(value = reminderName, placeholder = "请输入提醒名称", onValueChange = { reminderName = it })
        Spacer(Modifier.height(12.dp))
        labelledRow(label = "提醒周期", required = true)
        // The row filters keystrokes down to digits and dots, and it reports the period code
        // picked from the dropdown.
        cycleInputRow(
            cycleText = cycleValue,
            onCycleChange = { cycleValue = it },
            period = periodUnit,
            onPeriodChange = { periodUnit = it },
        )
        Spacer(Modifier.height(12.dp))
        labelledRow(label = "开始日期", required = true)
        // Tapping the field only raises the flag; the picker emitted below writes the chosen date
        // back.
        datePickerField(date = baseDate, onClick = { showDatePicker = true })
        Spacer(Modifier.height(12.dp))
        // The preview is recomputed on every recomposition from the current fields. For example, a
        // start date ending in day 1 with a cycle of 2 weeks shows the date 14 days later, with
        // leading zeros dropped.
        nextDateRow(normalizeDateString(computeNextDate(baseDate, cycle, periodUnit)))
        Spacer(Modifier.height(16.dp))
        dialogButtons(
            confirmText = "确认添加",
            onCancel = onDismiss,
            onConfirm = {
                when {
                    // The checks run in order, so a blank name is reported before a bad cycle and
                    // each tap shows at most one toast.
                    reminderName.isBlank() -> showToast(context, "请输入提醒名称")
                    cycle <= 0.0 -> showToast(context, "提醒周期必须大于0")
                    else -> {
                        // The conversion happens here so the stored pair matches the preview. For
                        // example, 1.5 month becomes ("custom", 45).
                        val (frequencyType, frequencyValue) = toFrequencyType(periodUnit, cycle)
                        // The name is trimmed but the date is passed as held. The dialog does not
                        // close itself; it stays up until the caller stops showing it.
                        onAdd(reminderName.trim(), frequencyType, frequencyValue, baseDate)
                    }
                }
            },
        )
    }

    // The picker is emitted after the shell and only while the flag is set. Both its dismiss and
    // its confirm clear the flag, and confirm also replaces baseDate.
    if (showDatePicker) {
        DatePickerSheet(
            initialDate = baseDate,
            onDismiss = { showDatePicker = false },
            onConfirm = { picked ->
                baseDate = picked
                showDatePicker = false
            },
        )
    }
}

/**
 * A text row styled like an input that opens a picker through onClick. It shows a grey placeholder
 * when date is blank and the date exactly as given otherwise.
 */
@Composable
fun datePickerField(
    date: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .border(1.dp, ColorPalette.Border, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = if (date.isBlank()) "请选择日期" else date,
            modifier = Modifier.weight(1f),
            fontSize = 14.sp,
            color = if (date.isBlank()) ColorPalette.Hint else ColorPalette.Text,
        )
        Text("📅", fontSize = 14.sp)
    }
}

// ─── 编辑提醒对话框 ────────────────────────────────────────────────────────────
@Composable
fun editReminderDialog(
    reminder: JsonObject,
    suggestion: String,
    onDismiss: () -> Unit,
    onSave: (String, Int, String?) -> Unit,
) {
    // 使用 ruleName（如有），否则 fallback 到 categoryName
    val ruleName = stringOf("", fieldOf(reminder, "ruleName"))
    // The title falls back to the category name when ruleName is missing or blank. reminderCard
    // and reminderItemCard use the same rule.
    val dialogTitle = if (ruleName.isBlank()) stringOf("", fieldOf(reminder, "categoryName")) else ruleName
    val freqType = stringOf("", fieldOf(reminder, "frequencyType"))
    // Stored values are turned back into editable ones. A monthly rule opens as 1 month,
    // ("custom", 45) opens as 45 day, and a custom rule with a missing frequencyValue reads 0 and
    // opens as 1 day.
    val (freqValueDouble, freqPeriod) = toFrequencyPair(intOf(fieldOf(reminder, "frequencyValue"), 0), freqType)

    // These values are read from reminder only when the dialog enters composition. remember has no
    // key, so if a different reminder were passed while the dialog is shown, the fields would keep
    // the first reminder's values.
    var cycleValue by remember { mutableStateOf(formatNumber(freqValueDouble)) }
    var periodUnit by remember { mutableStateOf(freqPeriod) }
    // Unlike the add dialog's start date, the last-remind date may be blank. In that case the
    // preview shows "--" and the picker opens with no initial date.
    var baseDate by remember { mutableStateOf(stringOf("", fieldOf(reminder, "lastRemindDate"))) }
    var showDatePicker by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Same parsing rule as the add dialog: anything that is not a number reads as 0.0.
    val cycle = cycleValue.toDoubleOrNull() ?: 0.0

    AlertDialogShell(
        title = "编辑提醒",
        onDismiss = onDismiss,
    ) {
        Text(dialogTitle, fontSize = 16.sp, fontWeight = FontWeight.Bold, color = ColorPalette.Text)
        Spacer(Modifier.height(12.dp))
        // suggestion is text computed by the caller and is only displayed; it never changes the
        // cycle fields.
        labelledRow(label = "提醒周期", hint = "建议 $suggestion", required = true)
        cycleInputRow(
            cycleText = cycleValue,
            onCycleChange = { cycleValue = it },
            period = periodUnit,
            onPeriodChange = { periodUnit = it },
        )
        Spacer(Modifier.height(12.dp))
        // This field is not marked required, because a blank date is saved as null.
        labelledRow(label = "上次提醒日期")
        datePickerField(date = baseDate, onClick = { showDatePicker = true })
        Spacer(Modifier.height(12.dp))
        nextDateRow(normalizeDateString(computeNextDate(baseDate, cycle, periodUnit)))
        Spacer(Modifier.height(16.dp))
        dialogButtons(
            confirmText = "保存设置",
            onCancel = onDismiss,
            onConfirm = {
                if (cycle <= 0.0) {
                    // Only the cycle is validated, since this dialog has no name field.
                    showToast(context, "提醒周期必须大于0")
                } else {
                    // Uses the same conversion as the add dialog, so the saved pair agrees with
                    // the preview shown above it.
                    val (newFreqType, newFreqValue) = toFrequencyType(periodUnit, cycle)
                    // A blank date is sent as null rather than as an empty string.
                    onSave(newFreqType, newFreqValue, baseDate.takeIf { it.isNotBlank() })
                }
            },
        )
    }

    if (showDatePicker) {
        // The picker gets null instead of a blank string when no date exists yet.
        DatePickerSheet(
            initialDate = if (baseDate.isBlank()) null else baseDate,
            onDismiss = { showDatePicker = false },
            onConfirm = { picked ->
                baseDate = picked
                showDatePicker = false
            },
        )
    }
}

// ─── 通用行组件 ───────────────────────────────────────────────────────────────
@Composable
fun labelledRow(
    label: String,
    hint: String = "",
    required: Boolean = false,
) {
    // Label row placed above each form field. When required is set, a red asterisk follows the
    // label, and a non-blank hint is appended after two spaces in a lighter colour.
    Row(modifier = Modifier.padding(bottom = 3.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, fontSize = 12.sp, color = ColorPalette.Label, fontWeight = FontWeight.SemiBold)
        if (required) Text(" *", fontSize = 12.sp, color = ColorPalette.Danger)
        if (!hint.isBlank()) {
            Text("  $hint", fontSize = 11.sp, color = Color(0xFFA09880))
        }
    }
    // Together with the row's 3dp bottom padding, this leaves 6dp between the label and its field.
    Spacer(Modifier.height(3.dp))
}

/** 周期数值输入框 + 周期单位下拉 */
@Composable
fun cycleInputRow(
    cycleText: String,
    onCycleChange: (String) -> Unit,
    period: String,
    onPeriodChange: (String) -> Unit,
) {
    // Splits one row between a decimal text field and the period dropdown, with weights 1 and 0.5,
    // so the field takes two thirds of the width left after the spacer.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.weight(1f)) {
            // The filter keeps only digits and dots, so letters and minus signs never reach the
            // caller. A value such as "1..2" still passes the filter and is later read as 0.0.
            inputField(
                value = cycleText,
                placeholder = "1",
                onValueChange = { input -> onCycleChange(input.filter { it.isDigit() || it == '.' }) },
                keyboardType = KeyboardType.Decimal,
            )
        }
        Spacer(Modifier.width(8.dp))
        periodDropdown(value = period, onValueChange = onPeriodChange, modifier = Modifier.weight(0.5f))
    }
}

/**
 * Pill-shaped header button with no ripple indication, used for the manage and add actions.
 */
@Composable
fun actionButton(label: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(30.dp))
            .background(ColorPalette.ChipBackground)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Text(
            text = label,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            color = ColorPalette.TextSecond,
        )
    }
}

// ─── 管理提醒弹窗 ──────────────────────────────────────────────────────────────
@Composable
fun manageRemindersDialog(
    onDismiss: () -> Unit,
    onConfirm: (Map<String, Boolean>) -> Unit,
    reminders: List<JsonObject>,
) {
    // ruleId → 是否开启
    val openStates = remember {
        // Selection state is a map from ruleId to on/off, seeded from each reminder's isOpen. A
        // missing isOpen is treated as 1, meaning open. The map is built once by remember with no
        // key, so later changes to reminders do not reseed it while the dialog is shown. Rows that
        // share a ruleId, or lack one, share a single entry keyed by that id or "".
        mutableStateMapOf<String, Boolean>().apply {
            reminders.forEach { r ->
                put(stringOf("", fieldOf(r, "ruleId")), intOf(fieldOf(r, "isOpen"), 1) == 1)
            }
        }
    }
    val context = LocalContext.current
    // Counts the entries that are on. The denominator in the subtitle is the size of the list
    // passed in, not the size of the map.
    val selectedCount = openStates.values.count { it }

    AlertDialogShell(
        title = "管理提醒",
        onDismiss = onDismiss,
        subtitle = "已选 $selectedCount/${reminders.size}",
    ) {
        // Every passed reminder is drawn, closed ones included, with a divider under every row
        // except the last.
        reminders.forEachIndexed { index, r ->
            val ruleId = stringOf("", fieldOf(r, "ruleId"))
            // checked compares with true, so a row whose id has been removed from the map reads as
            // unchecked. Toggling flips the stored value and turns a missing key into true. Delete
            // removes the key, so that id is left out of the map handed to onConfirm while its row
            // stays listed.
            reminderCard(
                reminder = r,
                checked = openStates[ruleId] == true,
                showDivider = index < reminders.lastIndex,
                onToggle = { openStates[ruleId] = openStates[ruleId] != true },
                onDelete = { openStates.remove(ruleId) },
            )
        }
        Spacer(Modifier.height(16.dp))
        // A single full-width confirm action; the only other ways out are the shell's close button
        // and its scrim.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(ColorPalette.PrimaryGradient)
                .clickable {
                    // toMap passes a copy, so the caller never holds the live state map. The toast
                    // follows at once without waiting for any result, and the dialog stays open
                    // until the caller stops showing it.
                    onConfirm(openStates.toMap())
                    showToast(context, "已保存")
                },
            contentAlignment = Alignment.Center,
        ) {
            Text("确认状态", fontSize = 15.sp, fontWeight = FontWeight.Bold, color = Color.White)
        }
    }
}

/**
 * One row of the manage dialog: a square checkbox, the icon and name, a frequency and last-date
 * line, and a delete button offered only for custom reminders.
 */
@Composable
fun reminderCard(
    reminder: JsonObject,
    checked: Boolean,
    showDivider: Boolean,
    onToggle: () -> Unit,
    onDelete: () -> Unit,
) {
    val ruleName = stringOf("", fieldOf(reminder, "ruleName"))
    val categoryName = stringOf("", fieldOf(reminder, "categoryName"))
    // Same naming fallback as the other cards: ruleName first, otherwise categoryName.
    val reminderName = if (ruleName.isBlank()) categoryName else ruleName
    val rawIcon = stringOf("", fieldOf(reminder, "categoryIcon"))
    val categoryIcon = if (rawIcon.isBlank()) "🔔" else rawIcon
    // A reminder counts as custom when either subType is "custom" or its category name is "自定义".
    // This decides both the tag and whether deletion is offered.
    val isCustom = stringOf("", fieldOf(reminder, "subType")) == "custom" || categoryName == "自定义"
    val lastDate = stringOf("", fieldOf(reminder, "lastRemindDate"))
    val freqType = stringOf("", fieldOf(reminder, "frequencyType"))
    // The stored pair is converted to a display value and unit. For example, ("custom", 23) shows
    // "23 天" and ("monthly", 0) shows "1 月".
    val (freqValueDouble, freqPeriod) = toFrequencyPair(intOf(fieldOf(reminder, "frequencyValue"), 0), freqType)

    // Reads frequencyType from the object again. A "once" rule shows only "单次", with no count.
    val freqLabel = if (stringOf("", fieldOf(reminder, "frequencyType")) != "once") {
        // An unknown period code is shown as the code itself.
        val unitLabel = periodUnitsWithOnce.firstOrNull { it.first == freqPeriod }?.second ?: freqPeriod
        "${formatNumber(freqValueDouble)} $unitLabel"
    } else {
        "单次"
    }

    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 勾选框
            Box(
                modifier = Modifier
                    .size(22.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(if (checked) ColorPalette.Primary else Color.White)
                    .border(2.dp, if (checked) ColorPalette.Primary else Color(0xFFD4CBB2), RoundedCornerShape(6.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onToggle,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The tick is drawn only when checked. The box itself calls onToggle with no
                // ripple.
                if (checked) {
                    Icon(
                        painter = com.bumptech.glide.c_2.i0("fas fa-check"),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        tint = Color.White,
                    )
                }
            }
            Spacer(Modifier.width(10.dp))

            // 名称区域
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Icon and name share one text limited to a single line.
                    Text(
                        "$categoryIcon $reminderName",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        color = ColorPalette.Text,
                        maxLines = 1,
                    )
                    if (isCustom) {
                        Spacer(Modifier.width(4.dp))
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(30.dp))
                                .background(ColorPalette.PrimaryLight)
                                .padding(horizontal = 6.dp, vertical = 1.dp),
                        ) {
                            Text("自定义", fontSize = 9.sp, fontWeight = FontWeight.SemiBold, color = ColorPalette.Primary)
                        }
                    }
                }
                // A blank last date is shown as "--".
                Text(
                    "周期: $freqLabel · 上次: ${if (lastDate.isBlank()) "--" else lastDate}",
                    fontSize = 11.sp,
                    color = Color(0xFFA09880),
                )
            }

            // 删除按钮（仅自定义提醒）
            Box(
                modifier = Modifier
                    .size(30.dp)
                    .clip(CircleShape)
                    .then(
                        if (isCustom) {
                            // Only custom rows get a click handler. For other rows the 30dp box
                            // stays empty, so every row keeps the same layout.
                            Modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = onDelete,
                            )
                        } else {
                            Modifier
                        }
                    ),
                contentAlignment = Alignment.Center,
            ) {
                if (isCustom) {
                    Icon(
                        painter = com.bumptech.glide.c_2.i0("fas fa-trash-alt"),
                        contentDescription = "删除",
                        modifier = Modifier.size(15.dp),
                        tint = ColorPalette.Hint,
                    )
                }
            }
        }

        // The caller sets showDivider false for the last row.
        if (showDivider) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(ColorPalette.Divider)
            )
        }
    }
}

// ─── 宠物选择卡片 ───────────────────────────────────────────────────────────────
@Composable
fun petSummaryCard(
    pet: JsonObject,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Pet chip showing an avatar and a name. When selected it gets a tinted background, a
    // primary-coloured border and a small tick badge over the top-end corner.
    Box {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(30.dp))
                .background(if (selected) ColorPalette.SelectedBackground else Color.White)
                .border(1.5.dp, if (selected) ColorPalette.Primary else ColorPalette.Border, RoundedCornerShape(30.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick,
                )
                .padding(start = 6.dp, top = 6.dp, end = 14.dp, bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The avatar and name are taken from the pet object through PetListRepository helpers;
            // the avatar is drawn at size 34.
            Avatar(PetListRepository.avatarOf(pet), 34)
            Spacer(Modifier.width(8.dp))
            Text(
                PetListRepository.nameOf(pet),
                fontSize = 13.sp,
                color = ColorPalette.Text,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
            )
        }
        if (selected) {
            // The badge is offset 3dp right and 5dp up, so it overlaps the chip's corner instead
            // of sitting inside it.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = 3.dp, y = (-5).dp)
                    .size(16.dp)
                    .clip(CircleShape)
                    .background(ColorPalette.Primary),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = com.bumptech.glide.c_2.i0("fas fa-check"),
                    contentDescription = null,
                    modifier = Modifier.size(9.dp),
                    tint = Color.White,
                )
            }
        }
    }
}

// ─── 宠物提醒列表页 ─────────────────────────────────────────────────────────────
@Composable
fun petRemindersScreen(
    petId: String,
    highlightRuleId: String,
    onBack: () -> Unit,
    navigate: (String) -> Unit,
    viewModel: HomeViewModel = viewModel(key = "petRemindList_$petId") { HomeViewModel(petId) },
) {
    // Reminder list screen for one pet. The view model key includes petId, so each pet gets its
    // own instance from the owner. The function holds which dialog is open, the multi-select mode
    // and chosen ids, and the reminder being edited.
    com.bumptech.glide.c_2.K("pet_reminders")
    com.bumptech.glide.c_2.G(viewModel.stringEvents)
    // items holds every reminder for the pet, open or closed. query is read as the selected pet
    // id.
    val reminders by viewModel.items.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val selectedPetId by viewModel.query.collectAsState()
    // pets may be null, which is why orEmpty is used before searching it.
    val pets by PetListRepository.petListFlow.collectAsState()

    // Kept as a MutableState object and not only as a delegate, because the state object is passed
    // to the list body while this function also reads and writes it through the delegate.
    val selectModeState = remember { mutableStateOf(false) }
    var selectMode by selectModeState
    // Rule ids chosen in multi-select mode. It is a snapshot list, so changes made by the body
    // trigger recomposition here.
    val selectedRuleIds = remember { mutableStateListOf<String>() }
    var showAddDialog by remember { mutableStateOf(false) }
    var showManageDialog by remember { mutableStateOf(false) }
    // Holds the reminder whose edit dialog is open, or null. It follows the same pattern as
    // selectModeState, so the body can set it directly.
    val editingState = remember { mutableStateOf<JsonObject?>(null) }
    var editingReminder by editingState

    // 操作完成后关闭所有弹窗并退出多选
    LaunchedEffect(Unit) {
        // Collected for as long as the screen is composed, because the effect's key never changes.
        // Each emission, whatever its value, closes the add, manage and edit dialogs and leaves
        // multi-select with an empty selection. The dialogs never close themselves after saving;
        // this is what hides them.
        viewModel.dialogEvents.collect {
            showAddDialog = false
            showManageDialog = false
            editingReminder = null
            selectMode = false
            selectedRuleIds.clear()
        }
    }

    // Only open reminders are listed. A missing isOpen counts as open, matching the manage
    // dialog's default.
    val openReminders = reminders.filter { intOf(fieldOf(it, "isOpen"), 1) == 1 }
    val listState = rememberLazyListState()
    // Lets the highlight scroll run at most once, so later reloads do not pull the list back to
    // the target.
    var scrolledToHighlight by remember { mutableStateOf(false) }

    // 首次出现目标提醒时滚动到该位置
    LaunchedEffect(loading, openReminders.size) {
        // The effect restarts when loading flips or when the number of open reminders changes. It
        // returns at once if it has already scrolled or if no target was given.
        if (scrolledToHighlight || highlightRuleId.isBlank()) return@LaunchedEffect
        // The index is a position within openReminders, the list handed to the body. A closed or
        // missing rule gives -1, and the effect then waits for its next restart.
        val index = openReminders.indexOfFirst { stringOf("", fieldOf(it, "ruleId")) == highlightRuleId }
        if (index >= 0) {
            // animateScrollToItem suspends. If the effect restarts mid-scroll, the coroutine is
            // cancelled before the flag is set, so a later run tries again.
            listState.animateScrollToItem(index)
            scrolledToHighlight = true
        }
    }

    com.bumptech.glide.e_2.G(
        "提醒管理",
        onBack,
        {
            // The header actions only raise flags; the matching dialogs are emitted further down
            // in this function.
            Row(verticalAlignment = Alignment.CenterVertically) {
                actionButton("管理") { showManageDialog = true }
                Spacer(Modifier.width(8.dp))
                actionButton("添加") { showAddDialog = true }
            }
        },
    ) {
        // The list body (pet chips, 多选暂停 / 一键恢复, the rows or an empty state, the multi-select bar).
        reminderListContent(ArrayList(openReminders), listState, highlightRuleId, viewModel, stateOf(pets), stateOf(selectedPetId),
            selectModeState, selectedRuleIds, stateOf(reminders), stateOf(!loading), editingState, LocalContext.current)(PaddingValues(0.dp))
    }

    // onAdd only forwards to the view model. Closing waits for dialogEvents.
    if (showAddDialog) {
        addCustomReminderDialog(
            onDismiss = { showAddDialog = false },
            onAdd = { name, frequencyType, frequencyValue, date ->
                viewModel.addCustomReminder(name, frequencyType, frequencyValue, date)
            },
        )
    }

    val editing = editingReminder
    if (editing != null) {
        // The pet is looked up in the loaded list by the id in query. If nothing matches, pet is
        // null and every field read below falls back to its default.
        val pet = pets.orEmpty().firstOrNull { PetListRepository.idOf(it) == selectedPetId }
        val ruleName = stringOf("", fieldOf(editing, "ruleName"))
        val reminderName = if (ruleName.isBlank()) stringOf("", fieldOf(editing, "categoryName")) else ruleName
        // petType 1 is treated as cat and 2 as dog. The default 0 is neither.
        val petType = intOf(pet?.let { fieldOf(it, "petType") }, 0)
        val isCat = petType == 1
        val isDog = petType == 2
        val birthday = stringOf("", pet?.let { fieldOf(it, "birthday") })
        // The birthday is taken from "birthday", or from "birthDate" when that is blank.
        val birthText = if (birthday.isBlank()) stringOf("", pet?.let { fieldOf(it, "birthDate") }) else birthday
        // Only the first ten characters are parsed as an ISO date, and any failure gives null
        // instead of throwing. A pet born ten months ago gets an ageMonths of 10, and an unknown
        // birthday is treated as 24 months.
        val birthDate = runCatching { LocalDate.parse(birthText.take(10)) }.getOrNull()
        // 生日未知时按成年（24 个月）处理
        val ageMonths = if (birthDate != null) Period.between(birthDate, LocalDate.now()).toTotalMonths().toInt() else 24

        // 按规则名称与宠物类型给出建议周期
        val suggested: Pair<Double, String>? = when (reminderName) {
            "犬四/五/六联疫苗" -> if (isDog) { if (ageMonths < 16) (0.75 to "month") else (1.0 to "year") } else null
            "洗澡（长毛猫）" -> if (isCat) (4.5 to "month") else null
            "肛门腺清理（狗）" -> if (isDog) (1.5 to "month") else null
            "剪指甲（室内狗）" -> if (isDog) (0.75 to "month") else null
            "换猫砂（全盆）" -> if (isCat) (0.75 to "month") else null
            "刷牙" -> 0.5 to "day"
            "内驱虫" -> if (isCat) (3.0 to "month") else (2.0 to "month")
            "外驱虫" -> 1.0 to "month"
            "清理耳朵" -> 0.5 to "month"
            "狂犬疫苗" -> 1.0 to "year"
            "洗澡（狗）" -> if (isDog) (1.0 to "month") else (4.5 to "month")
            "剪指甲（猫）" -> if (isCat) (0.5 to "month") else null
            "狗笼/围栏清洁" -> if (isDog) (1.0 to "week") else null
            "心丝虫预防" -> 1.0 to "month"
            "猫三联疫苗" -> if (isCat) { if (ageMonths < 16) (0.75 to "month") else (1.0 to "year") } else null
            else -> null
        }
        // The when above maps a rule name, the pet kind and the age to a suggested value and unit,
        // or to null where the rule does not fit this kind. With no pet found, petType is 0, so
        // "内驱虫" falls to the non-cat 2.0 month and "洗澡（狗）" to 4.5 month. A vaccine rule for a
        // matching pet younger than 16 months suggests 0.75 month, and 1 year from 16 months on.
        // The unit label comes from periodUnits, or "" when there is no suggestion.
        val unitLabel = periodUnits.firstOrNull { it.first == suggested?.second }?.second ?: ""
        // Builds the hint text: 4.5 month gives "4.5 月", and a null suggestion gives "不适用".
        val suggestion = if (suggested == null) "不适用" else "${formatNumber(suggested.first)} $unitLabel"

        // onSave forwards the original JSON object together with the new pair and date. The dialog
        // closes through dialogEvents.
        editReminderDialog(
            reminder = editing,
            suggestion = suggestion,
            onDismiss = { editingReminder = null },
            onSave = { frequencyType, frequencyValue, lastDate ->
                viewModel.updateReminder(editing, frequencyType, frequencyValue, lastDate)
            },
        )
    }

    if (showManageDialog) {
        // The manage dialog gets every reminder, closed ones included, while the list itself shows
        // only open ones.
        manageRemindersDialog(
            onDismiss = { showManageDialog = false },
            onConfirm = { states -> viewModel.updateOpenStates(states) },
            reminders = reminders,
        )
    }
}

/**
 * Single-line outlined text field with a white fill and theme border colours. keyboardType only
 * changes the soft keyboard; it does not restrict which characters are accepted.
 */
@Composable
fun inputField(
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text(placeholder) },
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = true,
        shape = RoundedCornerShape(12.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = Color.White,
            unfocusedContainerColor = Color.White,
            cursorColor = ColorPalette.Primary,
            focusedBorderColor = ColorPalette.Primary,
            unfocusedBorderColor = ColorPalette.Border,
        ),
    )
}

/** 底部弹出的对话框外壳：半透明遮罩 + 标题栏 + 内容 */
@Composable
fun AlertDialogShell(
    title: String,
    onDismiss: () -> Unit,
    subtitle: String = "",
    content: @Composable ColumnScope.() -> Unit,
) {
    // Not a platform dialog but a full-size Box drawn inside the caller's layout. It holds a
    // translucent black scrim that calls onDismiss when tapped, and a panel anchored to the bottom
    // with rounded top corners.
    Box(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.35f))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismiss,
                )
        )
        // Clip and background come before the inset paddings, so the white panel reaches under the
        // navigation bar and keyboard while its content sits above them. The inner padding is
        // applied inside the scroll, so it scrolls with the content.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp))
                .background(Color.White)
                .navigationBarsPadding()
                .imePadding()
                .verticalScroll(rememberScrollState())
                .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 30.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(title, fontSize = 18.sp, fontWeight = FontWeight.Bold, color = ColorPalette.Text)
                // The subtitle, such as the manage dialog's selected count, is shown only when it
                // is not blank.
                if (!subtitle.isBlank()) {
                    Spacer(Modifier.width(8.dp))
                    Text(subtitle, fontSize = 13.sp, color = Color(0xFFA09880))
                }
                // The weighted spacer pushes the close button to the end of the title row.
                Spacer(Modifier.weight(1f))
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onDismiss,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = com.bumptech.glide.c_2.i0("fas fa-times"),
                        contentDescription = "关闭",
                        modifier = Modifier.size(18.dp),
                        tint = Color(0xFFA09880),
                    )
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(ColorPalette.Divider)
            )
            Spacer(Modifier.height(14.dp))
            // content runs in the panel's ColumnScope, below the divider and a 14dp gap.
            content()
        }
    }
}

/**
 * A row in the main reminder list, showing the icon, name, frequency, last and next dates, a pause
 * toggle and a status pill. The same row serves both modes. In select mode it gains a round
 * indicator, except on paused rows, and loses the pause toggle.
 */
@Composable
fun reminderItemCard(
    reminder: JsonObject,
    selectMode: Boolean,
    selected: Boolean,
    highlighted: Boolean,
    onClick: () -> Unit,
    onTogglePause: () -> Unit,
) {
    val ruleName = stringOf("", fieldOf(reminder, "ruleName"))
    val reminderName = if (ruleName.isBlank()) stringOf("", fieldOf(reminder, "categoryName")) else ruleName
    val categoryName = stringOf("", fieldOf(reminder, "categoryName"))
    val rawIcon = stringOf("", fieldOf(reminder, "categoryIcon"))
    val categoryIcon = if (rawIcon.isBlank()) "🔔" else rawIcon
    val subType = stringOf("", fieldOf(reminder, "subType"))
    val freqType = stringOf("", fieldOf(reminder, "frequencyType"))
    val freqValue = intOf(fieldOf(reminder, "frequencyValue"), 0)
    val lastDate = stringOf("", fieldOf(reminder, "lastRemindDate"))
    val nextDate = stringOf("", fieldOf(reminder, "nextRemindDate"))
    val remainDays = intOf(fieldOf(reminder, "remainDays"), 0)
    // A missing isOpen defaults to open, and a missing paused flag defaults to not paused.
    val isOpen = intOf(fieldOf(reminder, "isOpen"), 1)
    val paused = intOf(fieldOf(reminder, "paused"), 0) == 1
    val isCustom = subType == "custom" || categoryName == "自定义"

    // The label is built from the raw stored type. So ("custom", 45) reads "每 45 天" here, while
    // reminderCard shows "45 天". An unknown type is shown as written.
    val freqLabel = when (freqType) {
        "custom" -> "每 $freqValue 天"
        "weekly" -> "每周"
        "yearly" -> "每年"
        "once" -> "单次"
        "daily" -> "每天"
        "monthly" -> "每月"
        else -> freqType
    }

    // The status is the first case that matches: paused, then closed, then the due-date cases,
    // which need a non-blank next date. With a next date, remainDays -1 gives "已过期", 0 to 3 give
    // "即将到期" and 4 gives "正常". A blank next date always gives "正常". A missing remainDays reads as
    // 0, so it shows "即将到期" when a next date exists.
    val (statusText, statusColor, statusBackground) = when {
        paused -> Triple("已暂停", ColorPalette.PausedText, ColorPalette.MutedBackground)
        isOpen == 0 -> Triple("已关闭", ColorPalette.ClosedText, ColorPalette.MutedBackground)
        !nextDate.isBlank() && remainDays < 0 -> Triple("已过期", Color(0xFFD64F45), ColorPalette.DangerLight)
        !nextDate.isBlank() && remainDays <= 3 -> Triple("即将到期", ColorPalette.Primary, ColorPalette.PrimaryLight)
        else -> Triple("正常", ColorPalette.Success, ColorPalette.SuccessLight)
    }

    // Paused rows get a warmer background, and highlighted rows a thicker border in the primary
    // colour. A tap anywhere on the row calls onClick, with no ripple.
    Row(
        modifier = com.bumptech.glide.e_2.n0(Modifier.fillMaxWidth(), if (paused) 0.72f else 1.0f)
            .clip(RoundedCornerShape(14.dp))
            .background(if (paused) Color(0xFFFAF7EE) else Color.White)
            .border(
                if (highlighted) 1.5.dp else 1.dp,
                if (highlighted) ColorPalette.Primary else ColorPalette.Border,
                RoundedCornerShape(14.dp),
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Paused rows get no selection indicator in select mode.
        if (selectMode && !paused) {
            selectCheckbox(selected)
            Spacer(Modifier.width(10.dp))
        }
        // Custom reminders get a light primary fill and a dashed outline drawn behind the icon,
        // with 6dp dashes and 4dp gaps.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(if (isCustom) ColorPalette.PrimaryLight else ColorPalette.ChipBackground)
                .then(
                    if (isCustom) {
                        // 自定义提醒使用虚线边框
                        Modifier.drawBehind {
                            drawRoundRect(
                                color = ColorPalette.Primary,
                                cornerRadius = CornerRadius(12.dp.toPx()),
                                style = Stroke(
                                    width = 1.5.dp.toPx(),
                                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(6.dp.toPx(), 4.dp.toPx())),
                                ),
                            )
                        }
                    } else {
                        Modifier
                    }
                ),
            contentAlignment = Alignment.Center,
        ) {
            Text(categoryIcon, fontSize = 18.sp)
        }
        Spacer(Modifier.width(10.dp))
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    reminderName,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    color = ColorPalette.Text,
                    maxLines = 1,
                )
                if (isCustom) {
                    Spacer(Modifier.width(4.dp))
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(30.dp))
                            .background(ColorPalette.PrimaryLight)
                            .padding(horizontal = 6.dp, vertical = 1.dp),
                    ) {
                        Text("自定义", fontSize = 9.sp, fontWeight = FontWeight.SemiBold, color = ColorPalette.Primary)
                    }
                }
            }
            Spacer(Modifier.height(3.dp))
            // Paused rows show a paused notice instead of the next date. Blank dates show "—".
            val info = "🔄 $freqLabel    📅 上次 ${if (lastDate.isBlank()) "—" else lastDate}    " +
                if (paused) "⏸ 已暂停推送" else "📌 下次 ${if (!nextDate.isBlank()) nextDate else "—"}"
            Text(
                info,
                fontSize = 11.sp,
                color = Color(0xFFA09880),
                lineHeight = 16.sp,
            )
        }
        // The pause/resume button exists only outside select mode. Its glyph shows the action it
        // will take: resume when paused, pause otherwise.
        if (!selectMode) {
            Spacer(Modifier.width(8.dp))
            Box(
                modifier = Modifier
                    .size(30.dp)
                    .clip(CircleShape)
                    .background(Color(0xFFFDFAF2))
                    .border(1.dp, Color(0xFFE8E0C8), CircleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onTogglePause,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Text(if (paused) "▶" else "⏸", fontSize = 11.sp)
            }
            Spacer(Modifier.width(8.dp))
        }
        // The status pill is shown in both modes.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(30.dp))
                .background(statusBackground)
                .padding(horizontal = 10.dp, vertical = 3.dp),
        ) {
            Text(statusText, fontSize = 10.sp, fontWeight = FontWeight.SemiBold, color = statusColor)
        }
    }
}

/**
 * Shows the date string exactly as given, including the "--" placeholder. The dialogs pass it
 * through normalizeDateString first.
 */
@Composable
fun nextDateRow(date: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFFFAF6EA))
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            "📅 下次提醒日期",
            modifier = Modifier.weight(1f),
            fontSize = 14.sp,
            color = ColorPalette.TextSecond,
        )
        Text(date, fontSize = 14.sp, fontWeight = FontWeight.Bold, color = ColorPalette.Text)
    }
}

/**
 * Round indicator with no click handler of its own; the row that contains it handles the tap.
 */
@Composable
fun selectCheckbox(checked: Boolean) {
    Box(
        modifier = Modifier
            .size(20.dp)
            .clip(CircleShape)
            .background(if (checked) ColorPalette.Primary else Color.White)
            .border(2.dp, if (checked) ColorPalette.Primary else Color(0xFFD4CBB2), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        if (checked) {
            Icon(
                painter = com.bumptech.glide.c_2.i0("fas fa-check"),
                contentDescription = null,
                modifier = Modifier.size(10.dp),
                tint = Color.White,
            )
        }
    }
}

/**
 * Cancel and confirm as two equal-width pills. Both use the default clickable, so unlike most
 * buttons in this code they show a ripple.
 */
@Composable
fun dialogButtons(
    confirmText: String,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth().padding(top = 4.dp)) {
        Box(
            modifier = Modifier
                .weight(1f)
                .height(46.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(ColorPalette.ChipBackground)
                .clickable(onClick = onCancel),
            contentAlignment = Alignment.Center,
        ) {
            Text("取消", fontSize = 15.sp, fontWeight = FontWeight.Bold, color = ColorPalette.TextSecond)
        }
        Spacer(Modifier.width(10.dp))
        Box(
            modifier = Modifier
                .weight(1f)
                .height(46.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(ColorPalette.PrimaryGradient)
                .clickable(onClick = onConfirm),
            contentAlignment = Alignment.Center,
        ) {
            Text(confirmText, fontSize = 15.sp, fontWeight = FontWeight.Bold, color = Color.White)
        }
    }
}

// ─── 待办卡片 ─────────────────────────────────────────────────────────────────
@Composable
fun todoCard(
    item: JsonObject,
    highlighted: Boolean,
    onComplete: () -> Unit,
    onClick: () -> Unit,
) {
    // A to-do entry with an accent bar, an icon chosen by kind, a title with a status chip, and a
    // date line with a pet or item tag. On the right sit a badge and, unless the entry is done or
    // paused, a complete button. Every field is read with an empty or zero default.
    val kind = stringOf("", fieldOf(item, "kind"))
    val cat = stringOf("", fieldOf(item, "cat"))
    val tab = stringOf("", fieldOf(item, "tab"))
    val title = stringOf("", fieldOf(item, "title"))
    val status = stringOf("", fieldOf(item, "status"))
    val remainDays = intOf(fieldOf(item, "remainDays"), 0)
    val nextDate = stringOf("", fieldOf(item, "nextRemindDate"))
    val petName = stringOf("", fieldOf(item, "petName"))
    val petAvatar = stringOf("", fieldOf(item, "petAvatar"))

    // The 24dp start padding leaves room for the 4dp accent bar. The bar is offset 14dp back
    // toward the edge, so it sits inside that padding beside the content.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
            .border(
                if (highlighted) 1.5.dp else 1.dp,
                if (highlighted) ColorPalette.Primary else ColorPalette.Border,
                RoundedCornerShape(16.dp),
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .padding(start = 24.dp, top = 14.dp, end = 18.dp, bottom = 14.dp),
    ) {
        // 左侧强调条
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .offset(x = (-14).dp)
                .size(width = 4.dp, height = 26.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(ColorPalette.Primary)
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Icon colours are chosen by kind. Expired items get a red pair, "abnormal" uses the
            // danger colours, and any other kind falls back to the chip colours.
            val (iconBackground, iconTint) = when {
                kind == "item" && tab == "expired" -> Color(0xFFFBE9E7) to Color(0xFFD1543F)
                kind == "item" -> ColorPalette.ItemBackground to ColorPalette.ItemAccent
                kind == "abnormal" -> ColorPalette.DangerLight to ColorPalette.Danger
                else -> ColorPalette.ChipBackground to ColorPalette.Primary
            }
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(iconBackground),
                contentAlignment = Alignment.Center,
            ) {
                // The "item" kind shows a box emoji. Any kind not listed gets an emoji that
                // PetCareCatalog picks from cat.
                when (kind) {
                    "abnormal" -> Icon(
                        painter = com.bumptech.glide.c_2.i0("fas fa-exclamation-triangle"),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = iconTint,
                    )
                    "medical" -> Icon(
                        painter = com.bumptech.glide.c_2.i0("fas fa-notes-medical"),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = iconTint,
                    )
                    "item" -> Text("📦", fontSize = 18.sp)
                    else -> Text(PetCareCatalog.iconFor(cat), fontSize = 18.sp)
                }
            }
            Spacer(Modifier.width(14.dp))
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        title,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = ColorPalette.Text,
                        maxLines = 1,
                    )
                    Spacer(Modifier.width(6.dp))
                    todoStatusChip(status)
                }
                Spacer(Modifier.height(4.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A done entry shows its next-remind date as the completion date. Dates go
                    // through normalizeDateString, so a blank date prints as nothing.
                    when (status) {
                        "paused" -> Text("⏸ 提醒已暂停", fontSize = 12.sp, color = Color(0xFFA09880))
                        "done" -> Text("✓ ${normalizeDateString(nextDate)} 已完成", fontSize = 12.sp, color = ColorPalette.Success)
                        else -> Text("📅 ${normalizeDateString(nextDate)}", fontSize = 12.sp, color = Color(0xFFA09880))
                    }
                    Spacer(Modifier.width(12.dp))
                    // A pet tag is shown only for non-item entries that have a pet name.
                    // Everything else, including a non-item entry with a blank name, gets the "物品"
                    // tag.
                    if (kind != "item" && !petName.isBlank()) {
                        // Passing a null emoji and Color.Unspecified makes petTag show the avatar,
                        // or a paw when the avatar is blank, on the default chip colour.
                        petTag(null, petName, Color.Unspecified, ColorPalette.Text, petAvatar)
                    } else {
                        petTag("📦", "物品", ColorPalette.Border, ColorPalette.TextSecond)
                    }
                }
            }
            Spacer(Modifier.width(10.dp))
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                todoStatusBadge(status, kind, remainDays)
                // The complete button is offered for every status except done and paused.
                if (status != "done" && status != "paused") {
                    Spacer(Modifier.height(6.dp))
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(30.dp))
                            .background(ColorPalette.PrimaryGradient)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = onComplete,
                            )
                            .padding(horizontal = 12.dp, vertical = 4.dp),
                    ) {
                        Text("完成", fontSize = 11.sp, fontWeight = FontWeight.Bold, color = Color.White)
                    }
                }
            }
        }
    }
}

/**
 * Larger status badge on the right of a to-do card. "near" wording depends on kind: an item with
 * remainDays 0 reads "今天过期", an item with 5 reads "5天后过期", and other kinds read "剩余 5 天". Unknown
 * statuses also show the remaining-days text.
 */
@Composable
fun todoStatusBadge(status: String, kind: String, remainDays: Int) {
    val (text, color, background) = when (status) {
        "overdue" -> Triple("已超期", ColorPalette.Danger, ColorPalette.DangerLight)
        "paused" -> Triple("已暂停", ColorPalette.PausedText, ColorPalette.MutedBackground)
        "done" -> Triple("已完成", ColorPalette.Success, ColorPalette.SuccessLight)
        "near" -> {
            val label = if (kind == "item") {
                if (remainDays == 0) "今天过期" else "${remainDays}天后过期"
            } else {
                "剩余 $remainDays 天"
            }
            Triple(label, ColorPalette.Primary, ColorPalette.PrimaryLight)
        }
        "today" -> Triple("今天", ColorPalette.Danger, ColorPalette.DangerLight)
        else -> Triple("剩余 $remainDays 天", ColorPalette.Primary, ColorPalette.PrimaryLight)
    }
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(30.dp))
            .background(background)
            .padding(horizontal = 12.dp, vertical = 4.dp),
    ) {
        Text(text, fontSize = 13.sp, fontWeight = FontWeight.Bold, color = color)
    }
}

/**
 * Small chip whose icon slot shows the emoji if one is given, otherwise a non-blank avatar,
 * otherwise a paw. Color.Unspecified as background means the default chip colour.
 */
@Composable
fun petTag(
    emoji: String?,
    label: String,
    background: Color,
    textColor: Color,
    avatar: String = "",
) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(30.dp))
            .background(if (background == Color.Unspecified) ColorPalette.ChipBackground else background)
            .padding(horizontal = 6.dp, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (emoji != null) {
            Text(emoji, fontSize = 11.sp)
        } else if (!avatar.isBlank()) {
            Avatar(avatar, 14)
        } else {
            Text("🐾", fontSize = 11.sp)
        }
        Spacer(Modifier.width(3.dp))
        Text(label, fontSize = 11.sp, color = textColor, maxLines = 1)
    }
}

// ─── 待办提醒页 ─────────────────────────────────────────────────────────────────
@Composable
fun todoLandingScreen(
    petId: String,
    ruleId: String,
    onBack: () -> Unit,
    navigate: (String) -> Unit,
    viewModel: RecordsViewModel = viewModel(key = "todoLanding_${petId}_$ruleId") { RecordsViewModel(petId) },
) {
    // Lists a pet's to-do entries and highlights the one tied to ruleId. The view model key
    // combines petId and ruleId, so each pair gets its own instance.
    com.bumptech.glide.c_2.K("pet_todo")
    com.bumptech.glide.c_2.G(viewModel.stringEvents)
    // records holds the entries. loading decides whether the empty text may show.
    val todoItems by viewModel.records.collectAsState()
    val loading by viewModel.loading.collectAsState()
    // Entries are matched by their "key" field against "remind_" plus the rule id. A blank ruleId
    // turns off both the highlight and the scroll.
    val highlightKey = if (!ruleId.isBlank()) "remind_$ruleId" else ""
    val listState = rememberLazyListState()
    var scrolledToHighlight by remember { mutableStateOf(false) }

    // 首次出现目标待办时滚动到该位置
    LaunchedEffect(loading, todoItems.size) {
        // Same run-once scroll as petRemindersScreen. Here the index is directly the LazyColumn
        // item index, because the list is rendered as given.
        if (scrolledToHighlight || highlightKey.isEmpty()) return@LaunchedEffect
        val index = todoItems.indexOfFirst { stringOf("", fieldOf(it, "key")) == highlightKey }
        if (index >= 0) {
            listState.animateScrollToItem(index)
            scrolledToHighlight = true
        }
    }

    com.bumptech.glide.e_2.G("待办提醒", onBack) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The empty text appears only after loading ends with no entries. The LazyColumn is
            // still composed below it, just with no items.
            if (!loading && todoItems.isEmpty()) {
                Text(
                    "暂无待办",
                    modifier = Modifier.fillMaxWidth().padding(32.dp),
                    textAlign = TextAlign.Center,
                    fontSize = 13.sp,
                    color = ColorPalette.Hint,
                )
            }
            LazyColumn(
                state = listState,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Complete forwards the entry to the view model. A tap navigates to the entry's
                // "route", which is "" when that field is missing.
                items(todoItems) { item ->
                    todoCard(
                        item = item,
                        highlighted = stringOf("", fieldOf(item, "key")) == highlightKey,
                        onComplete = { viewModel.complete(item) },
                        onClick = { navigate(stringOf("", fieldOf(item, "route"))) },
                    )
                }
            }
        }
    }
}

@Composable
fun todoStatusChip(status: String) {
    val (text, color, background) = when (status) {
        "overdue" -> Triple("待处理", Color(0xFFCF9438), Color(0xFFFAF1E2))
        "paused" -> Triple("已暂停", ColorPalette.PausedText, ColorPalette.MutedBackground)
        "done" -> Triple("已完成", ColorPalette.Success, ColorPalette.SuccessLight)
        "near" -> Triple("临近", Color(0xFFB0762A), Color(0xFFFDF3E3))
        "today" -> Triple("今日到期", Color.White, ColorPalette.Danger)
        else -> Triple("提醒", ColorPalette.InfoText, ColorPalette.InfoBackground)
    }
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(30.dp))
            .background(background)
            .padding(horizontal = 8.dp, vertical = 2.dp),
    ) {
        Text(text, fontSize = 10.sp, fontWeight = FontWeight.Bold, color = color)
    }
}

/**
 * Chip that keeps no state of its own. When selected it shows green text on a pale green fill and
 * border, otherwise grey text on white.
 */
@Composable
fun choiceChip(
    text: String,
    selected: Boolean = false,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(if (selected) Color(0xFFF2FAF4) else Color.White)
            .border(1.dp, Color(if (selected) 0xFFCDE3D2 else 0xFFE8E0C8), RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 5.dp),
    ) {
        Text(
            text,
            fontSize = 12.sp,
            color = if (selected) ColorPalette.Success else ColorPalette.TextSecond,
        )
    }
}

/** 周期单位下拉选择 */
@Composable
fun periodDropdown(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
) {
    // expanded is local state, while the caller owns the selected code. Choosing an option reports
    // its code and then closes the menu.
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White)
                .border(1.dp, ColorPalette.Border, RoundedCornerShape(12.dp))
                .clickable { expanded = true }
                .padding(horizontal = 12.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Shows the label for the current code, or the raw code when that code is not in the
            // list.
            val label = periodUnitsWithOnce.firstOrNull { it.first == value }?.second ?: value
            Text(label, modifier = Modifier.weight(1f), fontSize = 14.sp, color = ColorPalette.Text)
            Text("▾", fontSize = 12.sp, color = ColorPalette.TextSecond)
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // All five options are listed, including once. With once, computeNextDate returns the
            // base date itself as the next date.
            periodUnitsWithOnce.forEach { (code, label) ->
                DropdownMenuItem(
                    text = { Text(label) },
                    onClick = {
                        onValueChange(code)
                        expanded = false
                    },
                )
            }
        }
    }
}

/**
 * Plain accessor for a Boolean state's current value. A read made during composition still
 * subscribes the caller to later changes.
 */
fun stateValue(state: MutableState<Boolean>): Boolean = state.value

/** 根据基准日期与周期计算下次提醒日期，无法计算时返回 "--" */
fun computeNextDate(baseDate: String, cycle: Double, period: String): String {
    // Returns "--" for a blank date, for a cycle of zero or less, and for a date whose first ten
    // characters are not ISO yyyy-MM-dd.
    if (baseDate.isBlank() || cycle <= 0.0) return "--"
    val date = runCatching { LocalDate.parse(baseDate.take(10)) }.getOrNull() ?: return "--"
    // Goes through the stored-form conversion, so the preview matches what gets saved. For
    // example, 2 weeks becomes ("custom", 14) and adds 14 days, and 0.75 month adds 23 days.
    val (frequencyType, frequencyValue) = toFrequencyType(period, cycle)
    // "once", and any type not listed, fall to the else branch and return the base date unchanged.
    val next = when (frequencyType) {
        "custom" -> date.plusDays(frequencyValue.toLong())
        "weekly" -> date.plusDays(7)
        "yearly" -> {
            // Keeps the day of month but clamps it to the target month's length, so day 29 of a
            // leap-year February moves to day 28 one year later.
            val month = YearMonth.from(date).plusYears(1)
            month.atDay(minOf(date.dayOfMonth, month.lengthOfMonth()))
        }
        "daily" -> date.plusDays(1)
        "monthly" -> {
            // Same clamping for one month ahead: day 31 followed by a 30-day month becomes day 30.
            val month = YearMonth.from(date).plusMonths(1)
            month.atDay(minOf(date.dayOfMonth, month.lengthOfMonth()))
        }
        else -> date
    }
    // LocalDate.toString gives the ISO form with zero padding; the dialogs strip those zeros for
    // display.
    return next.toString()
}

fun showToast(context: Context, message: String) {
    // Shows the message as a short-duration toast using the given context.
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
