package io.trtc.tuikit.atomicxcore.impl.message

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.common.ApiError
import kotlinx.coroutines.Deferred

suspend fun awaitFetchResults(
    deferreds: java.util.ArrayList<Deferred<Result<Any?>>>,
    callback: CompletionHandler?
) {
    var hasFailure = false
    var lastError: Pair<Int, String>? = null
    // Every deferred is awaited, even after a failure, in list order.
    deferreds.forEach { d ->
        val result = d.await()
        if (result.isFailure) {
            hasFailure = true
            val exception = result.exceptionOrNull()
            // Only ApiError carries a code, so the callback receives the last ApiError in list
            // order, or -1 when no failure was an ApiError.
            if (exception is ApiError) {
                lastError =
                    exception.code to (exception.message ?: "")
            }
        }
    }
    if (hasFailure) {
        callback?.onFailure(lastError?.first ?: -1, lastError?.second ?: "")
    } else {
        callback?.onSuccess()
    }
}
