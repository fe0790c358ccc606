/*
 * Raises mutableFlagA around a QiniuUploader call with the "idback" key, and turns any failure
 * into an emitted message rather than a thrown exception.
 */
package app.profile

import app.upload.QiniuUploader
import java.io.File

/** Uploads the back image and stores the result in `mutableSecond`. */
internal class IdBackUploader(
    private val viewModel: FlagsViewModel,
    private val file: File,
) {

    suspend fun upload() {
        viewModel.mutableFlagA.value = true
        runCatching { QiniuUploader.uploadImage(file, "idback") }
            .onSuccess { viewModel.mutableSecond.value = it }
            .onFailure { viewModel.emitString(it.message ?: "上传失败") }
        // Reached on both outcomes, because runCatching absorbs the error.
        viewModel.mutableFlagA.value = false
    }
}
