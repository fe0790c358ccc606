/*
 * Copies a picked image into a cache file, uploads it, and writes the returned URL into the pet
 * form. The type field picks the flow: "avatar" fills avatar and drives loadingState, while "bg"
 * fills backgroundImage and drives bgLoadingState. Any other type does nothing. On success, a
 * guide_step event records the time elapsed since startTime. Any failure shows a toast.
 */
package app.pet

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.analytics.EventTracker
import app.upload.QiniuUploader
import java.io.File

class PetImageUploader(
  private val type: String,
  private val context: Context,
  private val loadingState: MutableState<Boolean>,
  private val imageUri: Uri,
  private val viewModel: PetFormViewModel,
  private val startTime: Long,
  private val bgLoadingState: MutableState<Boolean>,
) {
  suspend fun upload() {
    val type = type
    val context = context
    val loadingState = loadingState
    val imageUri = imageUri
    val viewModel = viewModel
    val startTime = startTime
    val bgLoadingState = bgLoadingState

    // The avatar flow returns early, so the background branch below is never reached for the same
    // call.
    if (type == "avatar") {
      loadingState.value = true
      // The current time in milliseconds makes the cache file name differ between uploads.
      val tempFile = File(context.cacheDir, "petavatar_${System.currentTimeMillis()}.jpg")
      val result = runCatching {
        val input = context.contentResolver.openInputStream(imageUri)
        if (input != null) {
          input.use { stream ->
            tempFile.outputStream().use { out -> stream.copyTo(out) }
          }
          // The value this call returns becomes the result of runCatching, which is the URL handed
          // to onSuccess.
          QiniuUploader.uploadImage(tempFile, "petavatar")
        } else {
          // A null stream from the resolver is turned into an exception, so it takes the same
          // toast path as an upload failure.
          throw IllegalStateException("读取失败")
        }
      }

      result.onSuccess { url ->
        viewModel.formFlow.value = viewModel.formFlow.value.copy(avatar = url)
        EventTracker.enqueue("guide_step", mapOf("step" to "pet_avatar", "costMs" to (System.currentTimeMillis() - startTime)))
      }
      result.onFailure { error ->
        Toast.makeText(context, "头像上传失败: ${error.message}", Toast.LENGTH_SHORT).show()
      }

      // The temp file is deleted and the spinner cleared after either outcome, because runCatching
      // has already caught any exception.
      tempFile.delete()
      loadingState.value = false
      return
    }

    // The background flow mirrors the avatar flow, but with its own loading flag, file prefix,
    // form field and event step.
    if (type == "bg") {
      bgLoadingState.value = true
      val tempFile = File(context.cacheDir, "petbg_${System.currentTimeMillis()}.jpg")
      val result = runCatching {
        val input = context.contentResolver.openInputStream(imageUri)
        if (input != null) {
          input.use { stream ->
            tempFile.outputStream().use { out -> stream.copyTo(out) }
          }
          QiniuUploader.uploadImage(tempFile, "petbg")
        } else {
          throw IllegalStateException("读取失败")
        }
      }

      result.onSuccess { url ->
        viewModel.formFlow.value = viewModel.formFlow.value.copy(backgroundImage = url)
        EventTracker.enqueue("guide_step", mapOf("step" to "pet_bg", "costMs" to (System.currentTimeMillis() - startTime)))
      }
      result.onFailure { error ->
        Toast.makeText(context, "上传失败: ${error.message}", Toast.LENGTH_SHORT).show()
      }

      tempFile.delete()
      bgLoadingState.value = false
    }
  }
}
