/*
 * Wraps another request body so its bytes pass through a ProgressSink, which reports running
 * progress on each buffered write. Completion is then reported once at the end.
 */
package app.upload

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.buffer

/**
 * 上传进度包装 RequestBody：在写出时通过 [ProgressSink] 回调进度。
 *
 * @param delegate 实际 body（如文件对应的 RequestBody）
 * @param progressListener 进度回调 (已上传字节, 总字节)
 */
internal class ProgressRequestBody(
    private val delegate: RequestBody,
    val progressListener: (bytesWritten: Long, contentLength: Long) -> Unit,
) : RequestBody() {

    /**
     * Computed once and reused by both contentLength and writeTo.
     */
    private val lazyContentLength = lazy { delegate.contentLength() }

    override fun contentLength(): Long = lazyContentLength.value

    override fun contentType(): MediaType? = delegate.contentType()

    override fun writeTo(sink: BufferedSink) {
        val contentLength = lazyContentLength.value
        val progressSink = ProgressSink(sink, this, contentLength).buffer()
        delegate.writeTo(progressSink)
        // Flushing pushes the buffered tail through ProgressSink before the final report.
        progressSink.flush()
        // 写出完成后补报一次 100%
        if (contentLength > 0) progressListener(contentLength, contentLength)
    }
}
