package app.report

import androidx.compose.runtime.MutableState
import app.upload.QiniuUploader
import java.io.File

/**
 * Uploads [reportFile] and hands the resulting URL to [callback]; [state] is true while the upload runs.
 */
internal suspend fun submitReportJob(
    state: MutableState<Boolean>,
    reportFile: File,
    callback: ReportViewModel,
) {
    state.value = true
    // Any upload failure becomes null, so no evidence URL is added.
    val url = runCatching { QiniuUploader.uploadImage(reportFile, "report") }.getOrNull()
    if (url != null) {
        callback.addEvidenceUrl(url)
    }
    // This runs after both success and failure.
    state.value = false
}
