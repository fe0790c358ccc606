/*
 * Uploads one existing file under the "accounting" prefix and appends the returned URL to
 * resultState, keeping uploadingState true meanwhile. On failure it shows a short toast instead.
 * The file itself is not deleted here.
 */
package app.pet

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.adoption.ErrorFormatter
import app.upload.QiniuUploader
import java.io.File

internal class UploadFileTask(
    private val uploadingState: MutableState<Boolean>,
    private val file: File,
    private val resultState: MutableState<List<String>>,
    private val appContext: Context,
) {
    suspend fun run() {
        uploadingState.value = true
        Result.runCatching {
            QiniuUploader.uploadImage(file, "accounting")
        }.onSuccess { url ->
            resultState.value = resultState.value + url
        }.onFailure { exception ->
            Toast.makeText(
                appContext,
                ErrorFormatter.format("图片上传失败: ", exception.message),
                Toast.LENGTH_SHORT
            ).show()
        }
        uploadingState.value = false
    }
}
