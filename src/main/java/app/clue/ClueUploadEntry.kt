package app.clue

import android.app.TimePickerDialog
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import app.adoption.PhotoResultHandler
import app.comment.ClueEditScreen
import app.ui.compose.DatePickerEffect
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import theme.AccentColor

/*
 * A lost pet's clue upload (lostpet/detail/{workId}): the holder of the form ClueEditScreen,
 * which leaves its states, its pickers and its image picker to its caller; the form sends the clue itself
 * (SubmitAction kind 1, ClueUploadJob).
 */

/** 上传寻宠线索 opens the clue form in a dialog; [onClosed] runs when it closes (after a clue is sent, too). */
@Composable
fun ClueUploadEntry(workId: String, onClosed: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val open = remember { mutableStateOf(false) }
    val location = remember { mutableStateOf("") }
    val showDate = remember { mutableStateOf(false) }
    val date = remember { mutableStateOf("") }
    val showTime = remember { mutableStateOf(false) }
    val time = remember { mutableStateOf("") }
    val images = remember { mutableStateOf(emptyList<String>()) }
    val uploading = remember { mutableStateOf(false) }
    val clueText = remember { mutableStateOf("") }
    val submitting = remember { mutableStateOf(false) }
    // the picture picked goes up through PhotoResultHandler kind 3 (uploadImages: at most 3, as "clue")
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) PhotoResultHandler(scope, images, uploading, context, PhotoResultHandler.KIND_COMMENT_MULTI)(listOf(uri))
    }
    TextButton({ open.value = true }) { Text("上传寻宠线索", color = AccentColor) }
    if (open.value) {
        Dialog({ open.value = false }) {
            // The form is taller than a small window: it scrolls.
            Box(Modifier.verticalScroll(rememberScrollState())) { ClueEditScreen(context, scope, workId, {
                open.value = false
                listOf(location, date, time, clueText).forEach { it.value = "" }
                images.value = emptyList()
                onClosed()
            }, location, showDate, date, showTime, time, imagePicker, images, uploading, clueText, submitting) }
        }
    }
    // The date as yyyy-MM-dd and the time as HH:mm: ClueUploadJob sends "date time:00".
    if (showDate.value) {
        DisposableEffect(Unit) {
            DatePickerEffect(context, Calendar.getInstance(), { millis ->
                date.value = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(millis)
                showDate.value = false
            }, { showDate.value = false }, 1)(this)
        }
    }
    if (showTime.value) {
        DisposableEffect(Unit) {
            val now = Calendar.getInstance()
            val dialog = TimePickerDialog(context, { _, hour, minute ->
                time.value = String.format(Locale.US, "%02d:%02d", hour, minute)
                showTime.value = false
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true)
            dialog.setOnCancelListener { showTime.value = false }
            dialog.show()
            onDispose { dialog.dismiss() }
        }
    }
}
