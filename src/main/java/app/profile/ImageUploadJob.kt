/*
 * Copies a picked image into a cache file, uploads it with QiniuUploader and stores the result in
 * one of two state pairs chosen by type: "avatar" or "bg"; any other type does nothing. Each
 * branch raises its loading flag and runs the copy on Dispatchers.IO before the upload. The temp
 * file is then deleted and the flag lowered whether or not the upload worked.
 */
package app.profile

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.upload.QiniuUploader
import app.util.CommonUtils
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun imageUploadJob(
    type: String,
    context: Context,
    loadingState: MutableState<Boolean>,
    uri: Uri,
    avatarResultState: MutableState<Any?>,
    bgLoadingState: MutableState<Boolean>,
    bgResultState: MutableState<Any?>
) {

    if (type == "avatar") {
        loadingState.value = true
        // The name is built by concatLongWithSuffix from the prefix, the current time in
        // milliseconds and ".jpg".
        val file = File(
            context.cacheDir,
            CommonUtils.concatLongWithSuffix("avatar_", System.currentTimeMillis(), ".jpg")
        )
        // runCatching also catches CancellationException, so the cleanup below still runs on
        // cancel; the exception is rethrown afterwards so cancellation keeps propagating.
        val result = runCatching {
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.IO, UriToFileCopier(context, uri, file, null) as suspend CoroutineScope.() -> Any?)
            // Set only when both the copy and the upload succeed; on failure the previous value
            // stays.
            avatarResultState.value = QiniuUploader.uploadImage(file, "avatar")
        }.onFailure {
            // Cancellation shows no toast; other errors show their message or the fixed fallback
            // text.
            if (it !is CancellationException) Toast.makeText(context, it.message ?: "头像上传失败", Toast.LENGTH_SHORT).show()
        }
        // Deleted on success and failure alike.
        file.delete()
        loadingState.value = false
        (result.exceptionOrNull() as? CancellationException)?.let { throw it }
    } else if (type == "bg") {
        // Same flow as the avatar branch, with the "bg_" prefix, UriToFileCopier2 and the bg state
        // pair.
        bgLoadingState.value = true
        val file = File(
            context.cacheDir,
            CommonUtils.concatLongWithSuffix("bg_", System.currentTimeMillis(), ".jpg")
        )
        val result = runCatching {
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.IO, UriToFileCopier2(context, uri, file, null) as suspend CoroutineScope.() -> Any?)
            bgResultState.value = QiniuUploader.uploadImage(file, "bg")
        }.onFailure {
            if (it !is CancellationException) Toast.makeText(context, it.message ?: "背景上传失败", Toast.LENGTH_SHORT).show()
        }
        file.delete()
        bgLoadingState.value = false
        (result.exceptionOrNull() as? CancellationException)?.let { throw it }
    }
}
