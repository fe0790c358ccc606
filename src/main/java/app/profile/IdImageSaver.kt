/*
 * Serves as a picker result callback: it copies the chosen image into the app cache under a
 * timestamped name, then launches an upload of that file in the view model's scope. The kind value
 * given at construction decides whether the front or back uploader receives the file.
 */
package app.profile

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream

class IdImageSaver(
    private val context: Context,
    private val viewModel: FlagsViewModel,
    private val kind: Int,
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        // Only 0 selects the front path; any other value, such as 1, goes to the back path.
        when (kind) {
            0 -> selectIdFront(uri, context, viewModel)
            else -> selectIdBack(uri, context, viewModel)
        }
    }

    // Copies the picked image into the cache directory, then hands the file to the view model
    private fun selectIdFront(uri: Uri?, context: Context, viewModel: FlagsViewModel) {
        if (uri == null) return
        val file = File(context.cacheDir, "idfront_${System.currentTimeMillis()}.jpg")
        // Any exception from opening or copying is caught here, so a failed copy launches no
        // upload and reports nothing.
        runCatching {
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(file).use { output -> input.copyTo(output) }
            }
            viewModel.viewModelScope.launch { IdFrontUploader(viewModel, file).upload() }
        }
    }

    private fun selectIdBack(uri: Uri?, context: Context, viewModel: FlagsViewModel) {
        if (uri == null) return
        val file = File(context.cacheDir, "idback_${System.currentTimeMillis()}.jpg")
        runCatching {
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(file).use { output -> input.copyTo(output) }
            }
            viewModel.viewModelScope.launch { IdBackUploader(viewModel, file).upload() }
        }
    }
}
