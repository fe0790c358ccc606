package app.pet

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.launch

private suspend fun copyUriToFile(
    context: Context,
    vm: PetRecordViewModel,
    uri: Uri,
    out: File,
) {
    // A null stream or a failed copy is swallowed by runCatching and no upload starts.
    runCatching {
        context.contentResolver.openInputStream(uri)?.use { input ->
            out.outputStream().use { output -> input.copyTo(output) }
        } ?: throw IllegalStateException("读取失败")
    }.onSuccess {
        // The upload starts only after both streams are closed.
        vm.viewModelScope.launch { CaseImageUploadJob(vm, out)() }
    }
}
