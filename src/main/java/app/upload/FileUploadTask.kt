/*
 * Uploads a whole file to Qiniu in two stages: all blocks go up concurrently, then one mkfile
 * request joins their ctx strings and names the stored object. The file size and the URL-safe,
 * unwrapped Base64 forms of the key and MIME type are placed in the mkfile path. The same counter
 * and callback track both stages, and the stored key comes from the reply when the reply has one.
 */
package app.upload

import java.io.File
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.sync.Semaphore
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient

/** 完整文件上传：创建分片 → mkfile 合并。 */
internal suspend fun fileUploadTask(
    contentLength: Long,
    targetKey: String,
    mimeType: String,
    blockCount: Int,
    semaphore: Semaphore,
    file: File,
    uploadToken: String,
    okHttpClient: OkHttpClient,
    completedUploaded: AtomicLong,
    networkProgressCallback: (Long, Long) -> Unit,
): String {
    val contexts = multiBlockUpload(
        blockCount, contentLength, networkProgressCallback, file,
        uploadToken, completedUploaded, semaphore, okHttpClient,
    )
    val encodedKey = android.util.Base64.encodeToString(
        targetKey.toByteArray(Charsets.UTF_8), android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP
    )
    val encodedMime = android.util.Base64.encodeToString(
        mimeType.toByteArray(Charsets.UTF_8), android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP
    )
    val mkfilePath = "/mkfile/$contentLength/key/$encodedKey/mimeType/$encodedMime"

    var lastException: Exception? = null
    repeat(2) {
        val result = try {
            // Contexts keep block order, because multiBlockUpload returns them in index order.
            val body = contexts.joinToString(",").toByteArray(Charsets.UTF_8)
            QiniuUploader.uploadChunk(
                uploadToken, okHttpClient, completedUploaded, networkProgressCallback,
                contentLength, mkfilePath, body, useResumableChunk = false,
            )
        } catch (e: Exception) {
            lastException = e
            // A failed attempt lets the next iteration retry; after two failures the last error is
            // thrown.
            return@repeat
        }
        // Falls back to targetKey if the reply has no key.
        return (result["key"]?.jsonPrimitive?.contentOrNull ?: targetKey)
    }
    throw lastException ?: IllegalStateException("七牛分片上传失败")
}
