package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.impl.common.ApiError
import io.trtc.tuikit.atomicxcore.impl.common.MessageConverter
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes a suspended history fetch (GetHistoryMessagesSuspendLambda) with the page the SDK
 * answers, each message converted in the SDK's order; an error resumes it with an ApiError.
 */
internal class GroupInfoCallback(
    private val continuation: CancellableContinuation<List<MessageInfo>>
) : V2TIMValueCallback<List<V2TIMMessage>> {
    override fun onSuccess(result: List<V2TIMMessage>?) {
        continuation.resume(result.orEmpty().map { MessageConverter.convert(it) })
    }

    override fun onError(code: Int, desc: String?) {
        continuation.resumeWithException(ApiError(code, desc ?: ""))
    }
}
