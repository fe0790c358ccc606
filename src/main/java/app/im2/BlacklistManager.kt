/*
 * Turns the IM SDK's callback-based friendship calls into suspend functions, each resumed once
 * from its SDK callback. Listing the blacklist throws on an SDK error, while adding and removing
 * share one callback that turns any error into false.
 */
package app.im2

import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** The IM blacklist of the logged-in user. */
object BlacklistManager {
    suspend fun blacklist(): List<String> = suspendCancellableCoroutine { cont ->
        V2TIMManager.getFriendshipManager().getBlackList(object : V2TIMValueCallback<List<V2TIMFriendInfo>> {
            override fun onSuccess(result: List<V2TIMFriendInfo>?) {
                // A null result gives an empty list, and friend entries with a null userID are
                // dropped from it.
                cont.resume(result.orEmpty().mapNotNull { it.userID })
            }

            override fun onError(code: Int, desc: String?) {
                // The SDK's code and description go into the message, and the exception is thrown
                // to the caller, as in ImLoginManager.isInBlacklist.
                cont.resumeWithException(IllegalStateException("getBlackList failed: $code $desc"))
            }
        })
    }

    /** True when the user was added. */
    suspend fun addToBlacklist2(userId: String): Boolean = suspendCancellableCoroutine { cont ->
        V2TIMManager.getFriendshipManager().addToBlackList(listOf(userId), resultCallback(cont))
    }

    /** True when the user was removed. */
    suspend fun removeFromBlacklist2(userId: String): Boolean = suspendCancellableCoroutine { cont ->
        V2TIMManager.getFriendshipManager().deleteFromBlackList(listOf(userId), resultCallback(cont))
    }

    private fun resultCallback(cont: kotlinx.coroutines.CancellableContinuation<Boolean>) =
        object : V2TIMValueCallback<Any?> {
            override fun onSuccess(result: Any?) = cont.resume(true)
            // An error gives false, so the caller can't tell a failed request from a refused one.
            override fun onError(code: Int, desc: String?) = cont.resume(false)
        }
}
