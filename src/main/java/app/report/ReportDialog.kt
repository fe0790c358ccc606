package app.report

import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.upload.QiniuUploader
import coil3.compose.AsyncImage
import com.bumptech.glide.c_2
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Reports a target (targetType 6: a person in a chat) in a bottom sheet (ReportBottomSheetContent): pick a reason,
 * describe it, add pictures or videos as evidence (MediaPickerSheetContent), choose whether to block the user, and
 * submit; closes once submitted.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportDialog(targetType: Int, targetId: String, reportedUserId: String, onDismiss: () -> Unit) {
    val viewModel = viewModel<ReportViewModel>(
        key = "report:$targetType:$targetId:$reportedUserId",
        factory = ViewModelFactory(targetType, targetId, reportedUserId)
    )
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val reasons by viewModel.reasons.collectAsState()
    val succeeded by viewModel.succeeded.collectAsState()
    val blockUser = remember { mutableStateOf(true) }
    val selectedReason = remember { mutableStateOf("") }
    val reasonMenuExpanded = remember { mutableStateOf(false) }
    val otherReason = remember { mutableStateOf("") }
    val description = remember { mutableStateOf("") }
    val showMediaSheet = remember { mutableStateOf(false) }
    val previewUrl = remember { mutableStateOf<String?>(null) }
    val previewVisible = remember { mutableStateOf(false) }
    val submitting = remember { mutableStateOf(false) }
    val uploading = remember { mutableStateOf(false) }
    val photoUri = remember { mutableStateOf<Uri?>(null) }
    val photoFile = remember { mutableStateOf<File?>(null) }
    val videoUri = remember { mutableStateOf<Uri?>(null) }
    val videoFile = remember { mutableStateOf<File?>(null) }
    c_2.G(viewModel.stringEvents)
    LaunchedEffect(succeeded) { if (succeeded) onDismiss() }
    // The sheet's states follow the view model's, and what the sheet picks goes to the view model.
    LaunchedEffect(viewModel) { viewModel.checkUserId.collect { blockUser.value = it } }
    LaunchedEffect(viewModel) { viewModel.submitting.collect { submitting.value = it } }
    LaunchedEffect(viewModel) { snapshotFlow { selectedReason.value }.collect { viewModel.selectReason(it) } }
    LaunchedEffect(viewModel) { snapshotFlow { otherReason.value }.collect { viewModel.setDetail(it) } }
    // A taken photo or video is uploaded and kept as evidence; a picked one is copied first (CopyImagesAction).
    fun uploadCaptured(file: MutableState<File?>) = file.value?.let { captured ->
        scope.launch {
            runCatching { QiniuUploader.uploadImage(captured, "report") }
                .onSuccess { viewModel.addEvidenceUrl(it) }
                .onFailure { if (it is CancellationException) throw it; Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show() }
        }
    }
    val takePhoto = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { if (it) uploadCaptured(photoFile) }
    val recordVideo = rememberLauncherForActivityResult(ActivityResultContracts.CaptureVideo()) { if (it) uploadCaptured(videoFile) }
    val pickMedia: (Uri?) -> Unit = { uri ->
        if (uri != null) scope.launch { CopyImagesAction(listOf(uri), uploading, viewModel, context).copyImages() }
    }
    val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), pickMedia)
    val pickVideo = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), pickMedia)
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        Text("举报", Modifier.fillMaxWidth(), textAlign = androidx.compose.ui.text.style.TextAlign.Center)
        CompositionLocalProvider(LocalReportReasons provides reasons) {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                ReportBottomSheetContent(
                    viewModel, blockUser, selectedReason, reasonMenuExpanded, otherReason, description,
                    showMediaSheet, previewUrl, previewVisible, submitting,
                )
            }
        }
    }
    if (showMediaSheet.value) {
        ModalBottomSheet(onDismissRequest = { showMediaSheet.value = false }, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
            MediaPickerSheetContent(
                context, takePhoto, recordVideo, pickImage, pickVideo, showMediaSheet,
                photoUri, photoFile, videoUri, videoFile,
            )
        }
    }
    if (previewVisible.value) {
        AlertDialog(
            onDismissRequest = { previewVisible.value = false },
            text = { AsyncImage(previewUrl.value, "证据", Modifier.fillMaxWidth()) },
            confirmButton = { TextButton({ previewVisible.value = false }) { Text("关闭") } },
        )
    }
}
