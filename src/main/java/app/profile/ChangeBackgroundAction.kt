/*
 * Replaces the user's background: the picked image is copied to a cache file on the IO dispatcher,
 * uploaded, and its URL saved through ApiRepository and HomeViewModel, with progress text in
 * errorState and the outcome shown by Toast.
 */
package app.profile

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.api.ApiRepository
import app.session.SessionManager
import app.upload.QiniuUploader
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonPrimitive

class ChangeBackgroundAction(
    private val context: Context,
    private val errorState: MutableState<String?>,
    private val actionCallback: HomeViewModel,
    private val imageUri: Uri
) {
    suspend fun invoke() {
        errorState.value = "正在更换背景..."
        // The timestamp in the name keeps successive changes from sharing one cache file.
        val tempFile = File(context.cacheDir, "bg_${System.currentTimeMillis()}.jpg")
        // An exception from the copy, upload, login check or either update ends up in result, so
        // the cleanup below still runs after a failure.
        val result = runCatching {
            @Suppress("UNCHECKED_CAST")
            val copyUseCase = ImageUriToFileCopier(context, imageUri, tempFile, null) as suspend CoroutineScope.() -> Any?
            withContext(Dispatchers.IO) {
                copyUseCase()
            }
            val backgroundUrl = QiniuUploader.uploadImage(tempFile, "bg")
            val userId = SessionManager.sp.getString("user_id", "") ?: ""
            // A missing or blank user_id stops before the server updates, and the failure Toast
            // shows its message.
            if (userId.isBlank()) {
                throw IllegalStateException("未登录")
            }
            ApiRepository.instance.updateUserImage(userId, backgroundUrl)
            val requestBody = mapOf("backgroundImage" to JsonPrimitive(backgroundUrl))
            actionCallback.updateUserInfo(requestBody)
        }
        result.onSuccess {
            Toast.makeText(context, "背景更换成功", Toast.LENGTH_SHORT).show()
        }
        result.onFailure {
            Toast.makeText(context, it.message ?: "背景更换失败", Toast.LENGTH_SHORT).show()
        }
        // Reached on success and failure alike; clearing errorState removes the progress text.
        tempFile.delete()
        errorState.value = null
    }
}
