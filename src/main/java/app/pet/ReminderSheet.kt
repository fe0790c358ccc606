package app.pet

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/** 底部提醒 Sheet 内容：提醒项目 + 周期选择 + 上次操作日期 + 提醒预览 + 保存。 */
internal @Composable
fun ColumnScope.ReminderSheet(
    title: String,
    suggestedCycle: String,
    cycleState: MutableState<String>,
    periodState: MutableState<String>,
    lastOperationState: MutableState<String>,
    dateState: MutableState<Boolean>,
    threshold: Double,
    onSave: () -> Unit,
    context: Context,
    onRemindDone: (String, String, String) -> Unit,
) {
    labelledRow(
        label = "提醒项目",
        hint = "（固定）",
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppColors.CardBackground)
            .border(1.dp, AppColors.Border, RoundedCornerShape(12.dp))
            .padding(horizontal = 12.dp, vertical = 12.dp),
    ) {
        // Long titles are cut to one line.
        Text(
            text = title,
            color = AppColors.TextPrimary,
            fontSize = 14.sp,
            maxLines = 1,
        )
    }

    Spacer(Modifier.height(14.dp))

    labelledRow(
        label = "提醒周期",
        hint = "（可修改）",
    )

    // Both values are held in the caller's state, so edits survive recomposition of this sheet.
    cycleInputRow(
        cycleText = cycleState.value,
        onCycleChange = { cycleState.value = it },
        period = periodState.value,
        onPeriodChange = { periodState.value = it },
    )

    Spacer(Modifier.height(4.dp))

    // The suggestion is display only. It never overwrites cycleState.
    Text(
        text = "建议周期：$suggestedCycle",
        color = Color(0xFFA09880),
        fontSize = 11.sp,
    )

    Spacer(Modifier.height(14.dp))

    labelledRow(label = "上次操作日期")

    // A click only sets dateState to true. This sheet never resets it.
    datePickerField(
        date = lastOperationState.value,
        onClick = { dateState.value = true },
    )

    Spacer(Modifier.height(10.dp))

    // Recomputed from the current date, cycle and period on every recomposition, so the
    // preview follows edits at once. A blank or unreadable cycle counts as 0, as in the edit dialog.
    val cycle = cycleState.value.toDoubleOrNull() ?: 0.0
    nextDateRow(
        date = normalizeDateString(computeNextDate(lastOperationState.value, cycle, periodState.value)),
    )

    Spacer(Modifier.height(10.dp))

    SaveButton(
        "保存",
        { if (cycle > 0.0) onSave() },
    ) {
        // Receives the state holders themselves rather than their values, so it reads the latest
        // date and period when it runs.
        saveReminder(cycle, context, onRemindDone, lastOperationState, periodState)
    }
}

/** The sheet's save button: [save] stores the rule, then [onSaved] closes the sheet. */
@Composable
internal fun SaveButton(label: String, onSaved: () -> Unit, save: () -> Unit) = actionButton(label) { save(); onSaved() }

/**
 * Saves the sheet's reminder as the edit dialog does: a cycle of 0 or less is refused, else the
 * cycle and period become the stored (frequencyType, frequencyValue) handed to [onRemindDone] with
 * the last operation date.
 */
internal fun saveReminder(
    threshold: Double,
    context: Context,
    onRemindDone: (String, String, String) -> Unit,
    lastOperationState: MutableState<String>,
    periodState: MutableState<String>,
) {
    if (threshold <= 0.0) {
        showToast(context, "提醒周期必须大于0")
        return
    }
    val (freqType, freqValue) = toFrequencyType(periodState.value, threshold)
    onRemindDone(freqType, freqValue.toString(), lastOperationState.value)
}
