/*
 * Handles the result of accepting a friend application. On success it removes that application
 * from the store's pending list and then reports success. On failure it passes the error code on,
 * with a fallback message when the SDK gives none.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.FriendApplicationInfo

class AcceptFriendCallback(
    private val store: ContactStoreImpl,
    private val handler: CompletionHandler?,
    private val applicationInfo: FriendApplicationInfo
) : V2TIMValueCallback<V2TIMFriendOperationResult> {
    override fun onSuccess(result: V2TIMFriendOperationResult?) {
        val currentList = store.friendApplications.value
        // Every entry with the accepted application's ID is filtered out, duplicates included. The
        // SDK result object is never read.
        store.friendApplications.value = currentList.filter {
            it.applicationID != applicationInfo.applicationID
        }

        handler?.onSuccess()
    }

    override fun onError(error: Int, message: String?) {
        handler?.onFailure(error, message ?: "Accept friend application failed")
    }
}
