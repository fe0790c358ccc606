/*
 * Finishes a friend-application refusal. On error, the handler gets the SDK code, with a default
 * message when desc is null. On success, the application is removed from the store's list before
 * the handler is notified.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMValueCallback

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.FriendApplicationInfo

/**
 * Callback wrapper for refuse friend application
 */
internal class RefuseFriendApplicationCallback(
    private val store: ContactStoreImpl,
    private val handler: CompletionHandler?,
    private val info: FriendApplicationInfo,
) : V2TIMValueCallback<V2TIMFriendOperationResult> {
    override fun onError(code: Int, desc: String?) {
        handler?.onFailure(code, desc ?: "Refuse friend application failed")
    }

    /**
     * Filtering by applicationID drops every entry with that ID. The returned result object is not
     * read.
     */
    override fun onSuccess(v2TIMFriendOperationResult: V2TIMFriendOperationResult?) {
        // Remove the application from the list
        store.friendApplications.value =
            store.friendApplications.value.filter { it.applicationID != info.applicationID }
        handler?.onSuccess()
    }
}
