package app.pet

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private suspend fun copyUriToFile(
    context: Context,
    uri: Uri,
    out: File,
    upload: () -> Unit,
) {
    // A null stream or a failed copy starts no upload; the partial file is removed and the user is told.
    runCatching {
        context.contentResolver.openInputStream(uri)?.use { input ->
            out.outputStream().use { output -> input.copyTo(output) }
        } ?: throw IllegalStateException("读取失败")
    }.onSuccess {
        // The upload starts only after both streams are closed.
        upload()
    }.onFailure {
        out.delete()
        withContext(Dispatchers.Main) { showToast(context, "读取失败") }
    }
}

/** The case form's picked picture (app.cart.LambdaDispatcher kind 18): copyUriToFile as the coroutine that runs it. */
class UriToFileCopier(
    private val context: Context,
    private val uri: Uri,
    private val out: File,
    private val vm: PetRecordViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.IO) {
        copyUriToFile(context, uri, out) { vm.viewModelScope.launch { CaseImageUploadJob(vm, out)() } }
    }
}

/** The medical record form's picked picture (app.cart.LambdaDispatcher kind 17): copied as above, then uploaded
 * into [state]'s pictures (MedicalImageUploadJob) in the caller's scope. */
class CopyUriToFileCoroutine(
    private val context: Context,
    private val uri: Uri,
    private val out: File,
    private val state: DateRecordState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.IO) {
        copyUriToFile(context, uri, out) { scope.launch { MedicalImageUploadJob(state, out)() } }
    }
}
