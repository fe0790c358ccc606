/*
 * Starts one coroutine per block index, waits for all of them, and returns the ctx strings in
 * index order. Concurrency is capped by the shared semaphore inside each task. Inside
 * coroutineScope, one failed block cancels the rest and rethrows.
 */
package app.upload

import java.io.File
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import okhttp3.OkHttpClient

/** 多分片并发上传，返回各分片 ctx 列表。 */
internal suspend fun multiBlockUpload(
    blockCount: Int,
    contentLength: Long,
    networkProgressCallback: (Long, Long) -> Unit,
    file: File,
    uploadToken: String,
    completedUploaded: AtomicLong,
    semaphore: Semaphore,
    okHttpClient: OkHttpClient,
): List<String> = coroutineScope {
    (0 until blockCount).map { blockIndex ->
        async {
            blockUploadTask(blockIndex, contentLength, networkProgressCallback, file,
                uploadToken, completedUploaded, semaphore, okHttpClient)
        }
    }.awaitAll()
}
