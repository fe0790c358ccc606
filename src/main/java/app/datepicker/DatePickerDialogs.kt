package app.datepicker

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composer
import app.navigation.runComposable
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/** The date picker dialog as app.profile.PetScreenContent calls it, with the composer passed by hand. */
object DatePickerDialogs {
    /**
     * A date picker opened at [current] (yyyy-MM-dd, today when blank or unreadable); 确定 hands the picked year,
     * month (1-12) and day to [onConfirm], 取消 and a tap outside call [onDismiss].
     */
    @JvmStatic
    @OptIn(ExperimentalMaterial3Api::class)
    fun datePickerDialog(current: String?, onDismiss: () -> Unit, onConfirm: Function3<Any?, Any?, Any?, Any?>, composer: Composer, changed: Int) =
        runComposable(composer) {
            val initial = runCatching { LocalDate.parse(current) }.getOrNull() ?: LocalDate.now()
            val state = rememberDatePickerState(initial.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
            DatePickerDialog(
                onDismissRequest = onDismiss,
                confirmButton = {
                    TextButton(onClick = {
                        val picked = state.selectedDateMillis?.let { Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate() } ?: initial
                        onConfirm(picked.year, picked.monthValue, picked.dayOfMonth)
                    }) { Text("确定") }
                },
                dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
            ) { DatePicker(state) }
        }
}
