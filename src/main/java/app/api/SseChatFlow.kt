/*
 * Streams the inquiry chat endpoint over SSE, sending params as a URL-encoded query string, and
 * reads the body line by line. Each blank-line-terminated frame is emitted as an SseEvent: its
 * type comes from the latest event: line, its data joins the data: lines, and afterwards the type
 * resets to message. A [DONE] line or the end of the stream finishes collection with a done event.
 * Completion of the caller's Job cancels the OkHttp call, and read failures after that return
 * quietly.
 */
package app.api

import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.net.URLEncoder
import kotlin.coroutines.coroutineContext

/**
 * AI 问诊 SSE 解析器。
 *
 * 仅负责把 `/pet/inquiry/chat/sse` 长连接的报文帧解析成 [SseEvent] 并发给 collector，
 * 不掺杂任何业务语义；`data:` 的内容按原始文本直接透传。
 *
 * 关于取消：
 * 所属协程结束（完成或取消）时通过 Job.invokeOnCompletion 调用 call.cancel()，
 * 以中断阻塞中的读取；响应由 response.use { ... } 关闭。
 *
 * 流结束时末尾会发出一条 `done = true` 的 [SseEvent]，方便业务侧区分收尾。
 */
class SseChatFlow(private val params: Map<String, String>) {
    // A stream stays open while the answer is written, so reads never time out.
    private val sseClient = lazy { OkHttpClient.Builder().readTimeout(0, java.util.concurrent.TimeUnit.SECONDS).build() }

    suspend fun collectTo(collector: FlowCollector<SseEvent>) {
        // Trailing slashes are trimmed so the path is not doubled. Params {q=a b} give
        // …/pet/inquiry/chat/sse?q=a+b, because URLEncoder turns spaces into +.
        val url = ApiClient.baseUrl.trimEnd('/') + "/pet/inquiry/chat/sse?" +
                params.entries.joinToString("&") {
                    URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
                }
        val reqBuilder = Request.Builder()
            .url(url)
            .addHeader("Accept", "text/event-stream")
            .addHeader("portType", "android")
        // Token
        val token = SessionManager.sp.getString("App-Token", null)?.takeUnless { it.isBlank() }
        token?.let { reqBuilder.addHeader("Authorization", "Bearer $it") }
        val req = reqBuilder.build()
        val call = sseClient.value.newCall(req)
        // 在协程结束（完成或取消）时调用 call.cancel()
        val outJob = coroutineContext[Job]
        // The handle is disposed in finally, so the cancel callback does not stay registered on
        // the Job after collection ends.
        val cancelHandle = outJob?.invokeOnCompletion { call.cancel() }
        try {
        val resp = try {
            call.execute()
        } catch (e: IOException) {
            // An IOException propagates only while the Job is active. After cancellation, or with
            // no Job in the context, the method returns without emitting any event.
            if (outJob != null && outJob.isActive) throw e else return
        }
        resp.use {
            if (!it.isSuccessful) {
                val code = it.code
                // At most 200 characters of the error body are kept. A failed read yields empty
                // text, which selects the fallback message.
                val bodyText = runCatching { it.body?.string()?.take(200) }.getOrNull().orEmpty()
                // 关闭失败响应的底层资源
                it.close()
                throw IOException(
                    "AI 问诊接口异常 [HTTP $code] " + bodyText.ifBlank { "服务暂不可用，请稍后再试" }
                )
            }
            // ---- SSE 帧解析 ----
            // 每一帧以空行分隔，帧格式示例：
            //   event: message
            //   data: 我
            var eventType = "message"
            val buf = StringBuilder()
            // With no body the method returns without a done event.
            val source = it.body?.source() ?: return

            while (true) {
                if (source.exhausted()) break
                val line = try {
                    source.readUtf8Line()
                } catch (e: IOException) {
                    // 协程已取消 / Call 已取消时，直接结束
                    if (outJob != null && outJob.isActive) throw e else return
                } ?: break
                // Lines matching none of these cases, such as id: lines or : comments, are
                // ignored.
                when {
                    // Consecutive blank lines emit nothing, because the buffer is already empty
                    // after a flush.
                    line.isEmpty() -> {
                        if (buf.isNotEmpty()) {
                            collector.emit(SseEvent(eventType, buf.toString(), false))
                            buf.setLength(0)
                            eventType = "message"
                        }
                    }
                    line.startsWith("event:") -> eventType = line.removePrefix("event:").trim().toString()
                    line.startsWith("data:") -> {
                        // Only leading whitespace is trimmed, so "data:  hi " becomes "hi ".
                        val payload = line.removePrefix("data:").trimStart().toString()
                        // The done event keeps the current event type. Any data already buffered
                        // for this frame is not emitted.
                        if (payload == "[DONE]") {
                            collector.emit(SseEvent(eventType, "", true))
                            return
                        }
                        // Lines "data: a" and "data: b" followed by a blank line produce data
                        // "a\nb".
                        if (buf.isNotEmpty()) buf.append('\n')
                        buf.append(payload)
                    }
                }
            }
            // 收尾：把未刷出的帧发出去，再发一条 done 占位
            if (buf.isNotEmpty()) {
                collector.emit(SseEvent(eventType, buf.toString(), false))
            }
            // The closing done event always uses type message, whatever the last frame's type was.
            collector.emit(SseEvent("message", "", true))
        }
        } finally {
            cancelHandle?.dispose()
        }
    }
}
