/*
 * Raises mutableFlagA around a QiniuUploader call with the "idfront" key, and turns any failure
 * into an emitted message rather than a thrown exception.
 */
package app.profile

import app.upload.QiniuUploader
import java.io.File

/** Uploads the front image and stores the result in `mutableFirst`. */
internal class IdFrontUploader(
    private val viewModel: FlagsViewModel,
    private val file: File,
) {

    suspend fun upload() {
        viewModel.mutableFlagA.value = true
        runCatching { QiniuUploader.uploadImage(file, "idfront") }
            .onSuccess { viewModel.mutableFirst.value = it }
            .onFailure { viewModel.emitString(it.message ?: "上传失败") }
        // Reached on both outcomes, because runCatching absorbs the error.
        viewModel.mutableFlagA.value = false
    }
}
