package app.daily.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import app.pet.RecordSubmitter4
import app.pet.RecordViewModel2
import com.bumptech.glide.c_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * A daily shortcut's quick record (the FAB menu's "daily" kinds): saves a daily record named
 * [name] for the pet [petId] at the current time, with an optional remark, and closes on success.
 * [flag] is false from its one caller.
 */
@Composable
fun DailyShortcutDialog(petId: String, name: String, flag: Boolean, viewModel: RecordViewModel2, onDismiss: () -> Unit) {
    val remark = remember { mutableStateOf("") }
    c_2.G(viewModel.stringEvents)
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(name) },
        text = { OutlinedTextField(remark.value, { remark.value = it }, placeholder = { Text("备注（选填）") }) },
        confirmButton = {
            TextButton(onClick = {
                val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
                viewModel.viewModelScope.launch { RecordSubmitter4(viewModel, listOf(petId), name, time, remark.value, emptyList(), onDismiss)() }
            }) { Text("保存") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
    )
}
