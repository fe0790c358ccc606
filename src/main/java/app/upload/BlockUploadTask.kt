/*
 * Reads one 4 MiB block of a file and sends it through QiniuUploader.uploadChunk to a mkblk path,
 * returning the ctx field of the JSON reply. A semaphore permit is held across both the file read
 * and the upload, so it limits how many blocks are in flight at once. A counter and callback
 * shared by all blocks report overall progress.
 */
package app.upload

import java.io.File
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient

internal suspend fun blockUploadTask(
    blockIndex: Int,
    contentLength: Long,
    networkProgressCallback: (Long, Long) -> Unit,
    file: File,
    uploadToken: String,
    completedUploaded: AtomicLong,
    semaphore: Semaphore,
    okHttpClient: OkHttpClient,
): String {
    semaphore.withPermit {
        return java.io.RandomAccessFile(file, "r").use { raf ->
            // 每块 4 MiB
            val offset = blockIndex.toLong() * 4194304
            // The last block is shorter: with contentLength 10 MiB, block 2 starts at 8 MiB and
            // gets 2 MiB.
            val remaining = contentLength - offset
            val size = minOf(4194304L, remaining).toInt()
            val data = ByteArray(size).apply { raf.seek(offset); raf.readFully(this) }
            var lastException: Exception? = null
            // Two attempts in all, resending the same bytes; a reply without ctx also counts as a
            // failure.
            repeat(2) {
                try {
                    return QiniuUploader.uploadChunk(
                        uploadToken, okHttpClient, completedUploaded, networkProgressCallback,
                        contentLength, "/mkblk/$size", data, useResumableChunk = true,
                    )["ctx"]?.jsonPrimitive?.contentOrNull
                        ?: throw IllegalStateException("mkblk 响应缺少 ctx")
                } catch (e: Exception) { lastException = e }
            }
            throw lastException ?: IllegalStateException("七牛分片上传失败")
        }
    }
}
