package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import app.ui.compose.DatePickerEffect
import app.ui.compose.dateFormats
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The picker starts on the given time when it parses (see dateFormats), else on now. */
private fun calendarOf(text: String?): Calendar = Calendar.getInstance().apply {
    val parsed = text?.takeIf { it.isNotBlank() }?.let { t -> dateFormats.firstNotNullOfOrNull { f -> runCatching { f.parse(t) }.getOrNull() } }
    if (parsed != null) time = parsed
}

/** The platform date picker; onConfirm gets the picked day as yyyy-MM-dd. */
@Composable
fun DateSelectDialog(initialDate: String?, onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    val context = LocalContext.current
    val confirm = rememberUpdatedState(onConfirm)
    val dismiss = rememberUpdatedState(onDismiss)
    val calendar = remember(initialDate) { calendarOf(initialDate) }
    DisposableEffect(calendar) {
        DatePickerEffect(context, calendar, { millis ->
            confirm.value(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(millis))
        }, { dismiss.value() }, 1).invoke(this)
    }
}

/** The platform date picker followed by a 24-hour time picker; onConfirm gets yyyy-MM-dd HH:mm. */
@Composable
fun DateTimePickerDialog(title: String?, initialDateTime: String?, onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    val context = LocalContext.current
    val confirm = rememberUpdatedState(onConfirm)
    val dismiss = rememberUpdatedState(onDismiss)
    val calendar = remember(initialDateTime) { calendarOf(initialDateTime) }
    DisposableEffect(calendar) {
        DatePickerEffect(context, calendar, { millis ->
            confirm.value(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(millis))
        }, { dismiss.value() }, 0).invoke(this)
    }
}
