/*
 * Forwards each write to the wrapped sink, then adds its byte count to a running total that goes
 * to the owning body's listener with the total length.
 */
package app.upload

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink

/**
 * 上传进度 Sink：包装底层 Sink，在每次 write 时累加并回调进度。
 */
internal class ProgressSink(
    sink: BufferedSink,
    private val requestBody: ProgressRequestBody,
    private val contentLength: Long,
) : ForwardingSink(sink) {

    private var bytesWritten = 0L

    override fun write(source: Buffer, byteCount: Long) {
        super.write(source, byteCount)
        bytesWritten += byteCount
        requestBody.progressListener(bytesWritten, contentLength)
    }
}
