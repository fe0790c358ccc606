/*
 * Deletes by id, emits the outcome message, and runs the caller's callback only when the request
 * succeeds.
 */
package app.article

import app.api.RequestType
import com.torvevel.babyfriend.core.network.BaseResponse

suspend fun PublishViewModel.DeleteWithCallbackCoroutine(id: String, onSuccess: () -> Unit) {
        runCatching { RequestType.CLAIM.requestAndNotifyAward(id) as BaseResponse }
            .onSuccess {
                emitString("删除成功")
                onSuccess()
            }
            .onFailure { error -> emitString(error.message ?: "删除失败") }
    }
