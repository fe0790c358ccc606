/*
 * Copies an image picked by uri into a cache file, uploads it with ImageUploader and stores the
 * returned value in PetProfileState. kind picks the branch, "avatar" or "bg", and any other value
 * does nothing. Each branch raises its loading flag, toasts on failure, then deletes the file and
 * clears the flag.
 */
package app.clue

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.upload.ImageUploader
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ProfileImageUploader(
    private val kind: String,
    private val context: Context,
    private val avatarLoading: MutableState<Boolean>,
    private val uri: Uri,
    private val backgroundLoading: MutableState<Boolean>
) {
    suspend fun run() {
        when (kind) {
            "avatar" -> {
                avatarLoading.value = true
                // The millisecond timestamp gives successive picks distinct file names unless two
                // start in the same millisecond.
                val file = File(context.cacheDir, "petavatar_" + System.currentTimeMillis() + ".jpg")
                // runCatching gathers failures from the copy and the upload alike, so the cleanup
                // below is reached on error too.
                val runCatching = runCatching {
                    withContext(Dispatchers.IO) {
                        // openInputStream can return null; that case becomes an error with a fixed
                        // message, which the toast then shows.
                        context.contentResolver.openInputStream(uri).use { input ->
                            val checkNotNull = input ?: error("\u8bfb\u53d6\u5931\u8d25")
                            file.outputStream().use { output -> checkNotNull.copyTo(output, 8192) }
                        }
                    }
                    ImageUploader.upload(file, "petavatar")
                }
                // Only a successful upload overwrites the stored avatar; on failure the previous
                // value stays.
                runCatching.onSuccess { PetProfileState.uploadedAvatar.value = it }
                val exceptionOrNull = runCatching.exceptionOrNull()
                if (exceptionOrNull != null) {
                    // Shows the exception's message, or a fixed fallback when it has none; 0 is
                    // Toast.LENGTH_SHORT.
                    Toast.makeText(context, exceptionOrNull.message ?: "\u5934\u50cf\u4e0a\u4f20\u5931\u8d25", 0).show()
                }
                file.delete()
                avatarLoading.value = false
            }
            "bg" -> {
                backgroundLoading.value = true
                val file2 = File(context.cacheDir, "petbg_" + System.currentTimeMillis() + ".jpg")
                val runCatching2 = runCatching {
                    // As in the avatar path, this copy runs on the IO dispatcher.
                    withContext(Dispatchers.IO) { file2.copyUriTo(context, uri) }
                    ImageUploader.upload(file2, "petbg")
                }
                runCatching2.onSuccess { PetProfileState.uploadedBackground.value = it }
                val exceptionOrNull2 = runCatching2.exceptionOrNull()
                if (exceptionOrNull2 != null) {
                    Toast.makeText(context, exceptionOrNull2.message ?: "\u80cc\u666f\u4e0a\u4f20\u5931\u8d25", 0).show()
                }
                file2.delete()
                backgroundLoading.value = false
            }
        }
    }
}
