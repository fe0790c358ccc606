package app.pet

import android.content.Context
import android.net.Uri
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The medical record form's picked picture (app.cart.LambdaDispatcher kind 17): copied to [out], then uploaded
 * into [state]'s pictures (MedicalImageUploadJob). Not in the first commit: written from its caller, as the case
 * form's UriToFileCopier does it; a picture that can't be read starts no upload.
 */
class CopyUriToFileCoroutine(
    private val context: Context,
    private val uri: Uri,
    private val out: File,
    private val state: DateRecordState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            withContext(Dispatchers.IO) {
                context.contentResolver.openInputStream(uri)?.use { input ->
                    out.outputStream().use { output -> input.copyTo(output) }
                } ?: throw IllegalStateException("读取失败")
            }
        }.onSuccess { MedicalImageUploadJob(state, out)() }
    }
}
