/*
 * Handles a crop activity result and may start an upload. Each call reads the pending file and its
 * kind from shared state and clears both first, so each stored request is used by one call at
 * most. A successful result supplies a URI, and PetImageUploader then runs in scope with the view
 * model, requestId and both flags.
 */
package app.pet

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

internal class ImageCropResultHandler(
    private val context: Context,
    private val scope: CoroutineScope,
    private val imageFile: MutableState<File?>,
    private val uriText: MutableState<String>,
    private val resultUri: MutableState<Boolean>,
    private val viewModel: PetFormViewModel,
    private val requestId: Long,
    private val pendingFlag: MutableState<Boolean>,
) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        val sourceUri = imageFile.value
        val kind = uriText.value
        // Clearing happens before the result code is checked, so a cancelled crop also resets the
        // pending file and kind.
        imageFile.value = null
        uriText.value = ""
        // A non-OK result stops here. The fallback file is used only if it exists and its length
        // is above 0.
        if (result.resultCode != Activity.RESULT_OK) return
        // Falls back to the original file when the cropper returns no output URI.
        val outputUri = result.data?.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
            ?: sourceUri?.takeIf { file -> file.exists() && file.length() > 0L }?.let { file ->
                FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.fileprovider",
                    file,
                )
            }
        // No upload starts when neither source gives a URI or the kind is empty. For example, a
        // second result after the fields were cleared reads an empty kind.
        if (outputUri != null && kind.isNotEmpty()) {
            scope.launch {
                PetImageUploader(
                    kind,
                    context,
                    resultUri,
                    outputUri,
                    viewModel,
                    requestId,
                    pendingFlag
                ).upload()
            }
        }
    }
}
