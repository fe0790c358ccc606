/*
 * Uploads one file as a "medical" image, then appends the returned URL to the owner's dateFlow
 * list or emits the error, with loadingFlow raised meanwhile.
 */
package app.pet

import app.upload.QiniuUploader
import java.io.File

internal class MedicalImageUploadJob(
    private val owner: DateRecordState,
    private val file: File
) {
  suspend operator fun invoke() {
    owner.loadingFlow.value = true
    runCatching { QiniuUploader.uploadImage(file, "medical") }
        .onSuccess { url -> owner.dateFlow.value = owner.dateFlow.value + url }
        .onFailure { owner.emitString(it.message ?: "上传失败") }
    owner.loadingFlow.value = false
  }
}
