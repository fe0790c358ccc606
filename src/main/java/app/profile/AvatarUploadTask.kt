/*
 * Replaces the user's avatar. The image Uri is copied into a timestamped cache file on the IO
 * dispatcher and uploaded, and the resulting URL is then pushed to the server, the HomeViewModel
 * user info and the session. statusText shows progress while execute runs and is reset to null at
 * the end; a failure at any step skips the rest and is reported in a toast.
 */
package app.profile

import androidx.compose.runtime.MutableState
import android.content.Context
import android.net.Uri
import android.widget.Toast
import app.api.ApiRepository
import app.session.SessionManager
import app.upload.QiniuUploader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonPrimitive
import java.io.File

/**
 * 头像上传任务。
 *
 * 保存到本地缓存 → 上传 → 更新服务端与本地用户信息 → 刷新会话 → 提示结果并清理临时文件。
 */
class AvatarUploadTask(
    private val context: Context,
    private val statusText: MutableState<String?>,
    private val viewModel: HomeViewModel,
    private val imageUri: Uri,
) {
    suspend fun execute() {
        statusText.value = "正在更换头像..."
        val tempFile = File(context.cacheDir, "avatar_${System.currentTimeMillis()}.jpg")
        val result = runCatching {
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.IO, SaveImageToFileCoroutine(context, imageUri, tempFile, null) as suspend CoroutineScope.() -> Any?)
            val uploadedUrl = QiniuUploader.uploadImage(tempFile, "avatar")
            val userId = SessionManager.sp.getString("user_id", "").orEmpty()
            // The login check comes after the upload, so an empty user_id still uploads the image
            // before failing with this message.
            if (userId.isBlank()) throw IllegalStateException("未登录")
            ApiRepository.updateAvatar(uploadedUrl)
            viewModel.updateUserInfo(mapOf("avatar" to JsonPrimitive(uploadedUrl)))
            SessionManager.pollOnce()
        }
        result.onSuccess { Toast.makeText(context, "头像更换成功", Toast.LENGTH_SHORT).show() }
        result.onFailure { Toast.makeText(context, it.message ?: "头像更换失败", Toast.LENGTH_SHORT).show() }
        // Runs after either outcome, so the cache file is removed whether or not the steps
        // succeeded.
        tempFile.delete()
        statusText.value = null
    }
}
