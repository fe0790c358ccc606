/*
 * Bridges the SDK's callback-based history call into a coroutine by giving the continuation to a
 * GroupInfoCallback. The lambda suspends until that continuation is resumed, then records the page
 * in the shared Ref so a later step can read it.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * GetHistoryMessagesSuspendLambda
 *
 * Loads one page of history messages for the given option, stores the
 * list in [result] and returns the outcome wrapped in a Result.
 */
internal class GetHistoryMessagesSuspendLambda(
    private val store: MessageListStoreImpl,
    private val option: V2TIMMessageListGetOption,
    private val result: Ref.ObjectRef<List<MessageInfo>>
) : suspend (CoroutineScope) -> Result<List<MessageInfo>> {

    override suspend fun invoke(scope: CoroutineScope): Result<List<MessageInfo>> {
        return try {
            val messages = suspendCancellableCoroutine<List<MessageInfo>> { continuation ->
                V2TIMManager.getMessageManager().getHistoryMessageList(option, GroupInfoCallback(continuation))
            }

            // The Ref is written only on success, so after a failure it keeps whatever value it
            // held before.
            result.element = messages
            Result.success(messages)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
