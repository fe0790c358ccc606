package network

import R3.i_2
import R3.u_2
import R3.v_2
import geo.CallbackAdapter
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * 基于 [OkHttpClient] 的网络实现。
 *
 * 设计说明：
 * - 请求与响应的映射由 [HttpMappers] 统一完成。
 * - 通过 [CallbackAdapter] 把 Call 挂到协程的取消回调上，
 *   协程被取消时底层请求也会被取消。
 * - handler 的执行使用 `response.use` 包裹，函数返回前关闭原始响应。
 */
public data class CallFactoryNetworkClient(
    @JvmField public val callFactory: OkHttpClient,
) : i_2 {
    public companion object {
        public suspend fun <T> execute(
            callFactory: OkHttpClient,
            request: u_2,
            handler: suspend (v_2) -> T,
        ): T {
            // The handler runs inside use, so the response is closed once it returns; it must
            // finish reading the body before then.
            return callFactory.newCall(HttpMappers.toOkHttpRequest(request)).call().use {
                handler(HttpMappers.toNetworkResponse(it))
            }
        }

        /**
         * 异步执行 Call 并挂起等待响应；协程取消时一并取消 Call。
         * 此函数不会关闭返回的响应，需由调用方自行关闭。
         * @return Call 的响应
         */
        private suspend fun Call.call(): Response =
            suspendCancellableCoroutine { cont ->
                val callback = CallbackAdapter(1, this, cont)
                // The same adapter gets the result and, through invokeOnCancellation, the
                // cancellation signal. If the coroutine is already cancelled, registering here
                // calls it straight away.
                enqueue(callback)
                cont.invokeOnCancellation(callback)
            }
    }
}
