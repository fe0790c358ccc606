package app.report

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.c_2

/** Reports a target (targetType 6: a person in a chat): pick a reason, describe it and submit; closes once submitted. */
@Composable
fun ReportDialog(targetType: Int, targetId: String, reportedUserId: String, onDismiss: () -> Unit) {
    val viewModel = viewModel<ReportViewModel>(
        key = "report:$targetType:$targetId:$reportedUserId",
        factory = ViewModelFactory(targetType, targetId, reportedUserId)
    )
    val reasons by viewModel.reasons.collectAsState()
    val selected by viewModel.selectedReason.collectAsState()
    val description by viewModel.description.collectAsState()
    val submitting by viewModel.submitting.collectAsState()
    val succeeded by viewModel.succeeded.collectAsState()
    c_2.G(viewModel.stringEvents)
    LaunchedEffect(succeeded) { if (succeeded) onDismiss() }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("举报") },
        text = {
            Column {
                reasons.forEach { reason ->
                    Row(
                        Modifier.fillMaxWidth().clickable { viewModel.selectReason(reason.value) },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(selected = reason.value == selected, onClick = { viewModel.selectReason(reason.value) })
                        Text(reason.name)
                    }
                }
                OutlinedTextField(
                    value = description,
                    onValueChange = { viewModel.setDescription(it) },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("请详细填写举报描述") }
                )
            }
        },
        confirmButton = {
            Button(
                onClick = { viewModel.submitReport() },
                enabled = !submitting,
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF00B894))
            ) { DialogButtonContent.submitReportButton(this) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } }
    )
}
