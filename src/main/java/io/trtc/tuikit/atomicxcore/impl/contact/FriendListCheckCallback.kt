/*
 * Callback that sets the store's dndFlow to true if any returned entry's userID equals the store's
 * userID, otherwise false, then reports success.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

internal class FriendListCheckCallback(
    private val viewModel: C2CSettingStoreImpl,
    private val completionHandler: CompletionHandler?
) : V2TIMValueCallback<List<V2TIMFriendInfo>?> {
    override fun onError(code: Int, desc: String?) {
        completionHandler?.onFailure(code, desc ?: "")
    }

    override fun onSuccess(data: List<V2TIMFriendInfo>?) {
        // A null list counts as no match, so dndFlow becomes false.
        val isMuted = data?.any { it.userID == viewModel.userID } ?: false
        viewModel.dndFlow.value = isMuted
        completionHandler?.onSuccess()
    }
}
