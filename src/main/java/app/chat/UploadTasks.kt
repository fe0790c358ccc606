package app.chat

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.File

/** Copies a picked image into the cache and uploads it into the chat; a failed read is told in the chat. */
internal class UploadUriTask(private val context: Context, private val uri: Uri, private val viewModel: ChatViewModel) {
    suspend fun run() {
        val file = File(context.cacheDir, "inquiry_${System.currentTimeMillis()}.jpg")
        runCatching {
            context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
                ?: throw IllegalStateException("读取图片失败")
        }.onSuccess { viewModel.uploadChatFile(file) }
            .onFailure { viewModel.appendAssistantReply(it.message ?: "读取图片失败") }
    }
}

/** Saves a taken photo into the cache as JPEG and uploads it into the chat. */
internal class UploadBitmapTask(private val context: Context, private val bitmap: Bitmap, private val viewModel: ChatViewModel) {
    suspend fun run() {
        val file = File(context.cacheDir, "inquiry_${System.currentTimeMillis()}.jpg")
        runCatching { file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
            .onSuccess { viewModel.uploadChatFile(file) }
            .onFailure { viewModel.appendAssistantReply(it.message ?: "保存图片失败") }
    }
}
