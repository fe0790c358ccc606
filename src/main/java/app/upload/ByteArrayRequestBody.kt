/*
 * Request body that streams an in-memory byte array in slices. After each slice is written and
 * flushed, its size is added to a counter shared with other uploads, and that running total is
 * reported.
 */
package app.upload

import java.util.concurrent.atomic.AtomicLong
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

internal class ByteArrayRequestBody(
    private val content: ByteArray,
    private val completedUploaded: AtomicLong,
    private val networkProgressCallback: ((Long, Long) -> Unit)?,
    private val totalSize: Long,
) : RequestBody() {

    override fun contentLength(): Long = content.size.toLong()

    override fun contentType(): MediaType? = "application/octet-stream".toMediaTypeOrNull()

    override fun writeTo(sink: BufferedSink) {
        var offset = 0
        while (offset < content.size) {
            // 每次最多写出 256 KiB
            val size = minOf(262144, content.size - offset)
            sink.write(content, offset, size)
            sink.flush()
            offset += size
            val nowUploaded = completedUploaded.addAndGet(size.toLong())
            // The counter can pass totalSize because retries and the mkfile body also add to it,
            // so the reported value is capped.
            networkProgressCallback?.invoke(minOf(nowUploaded, totalSize), totalSize)
        }
    }
}
