/*
 * Uploads one file as a "case" image, then appends the returned URL to the owner's case image list
 * or emits the error, raising uploadingFlow meanwhile.
 */
package app.pet

import app.upload.QiniuUploader
import java.io.File

internal class CaseImageUploadJob(
    private val owner: PetRecordViewModel,
    private val file: File
) {
  suspend operator fun invoke() {
    owner.uploadingFlow.value = true
    runCatching { QiniuUploader.uploadImage(file, "case") }
        .onSuccess { url -> owner.caseImagesFlow.value = owner.caseImagesFlow.value + url }
        .onFailure { owner.emitString(it.message ?: "上传失败") }
    owner.uploadingFlow.value = false
  }
}
