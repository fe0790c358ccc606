/*
 * Converts OkHttp Response objects into v_2 values and u_2 values into OkHttp Requests without a
 * body.
 */
package network

import R3.t_2
import R3.u_2
import R3.v_2
import R3.w_2
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response

/**
 * 负责 OkHttp [Request]/[Response] 与 [u_2]/[v_2] 之间的映射。
 */
public object HttpMappers {

    /**
     * 将 OkHttp [Response] 映射为 [v_2]。
     *
     * - 头名统一转为小写，同名头的值按出现顺序写入同一列表。
     * - 响应体若存在，则以其 source 包装为 [w_2]。
     * - 原始 [Response] 一并保留在结果中。
     */
    public fun toNetworkResponse(donotuse: Response): v_2 {
        val headers =
            t_2(
                buildMap<_, MutableList<String>> {
                    // Header names are lowercased before grouping, so "Set-Cookie: a" and
                    // "set-cookie: b" become "set-cookie" → [a, b].
                    donotuse.headers.forEach { (key, value) ->
                        this
                            .getOrPut(key.lowercase()) { mutableListOf() }
                            .add(value)
                    }
                }.toMap(),
            )
        // Only the body source is wrapped and nothing is read here, so the Response must stay open
        // while the body is used.
        val body = donotuse.body?.source()?.let(::w_2)
        return v_2(
            donotuse.code,
            donotuse.sentRequestAtMillis,
            donotuse.receivedResponseAtMillis,
            headers,
            body,
            donotuse,
        )
    }

    /**
     * 将 [u_2] 映射为 OkHttp [Request]（不带请求体）。
     *
     * 请求头按原样逐个加入，允许非 ASCII 的值。
     */
    public suspend fun toOkHttpRequest(request: u_2): Request {
        return Request
            .Builder()
            .url(request.a)
            .method(request.b, null)
            .apply {
                val headersBuilder = Headers.Builder()
                request.c.a.forEach { (key, value) ->
                    value.forEach {
                        // Each value is added as its own header line, and names keep their
                        // original case.
                        headersBuilder.addUnsafeNonAscii(key, it)
                    }
                }
                headers(headersBuilder.build())
            }
            .build()
    }
}
