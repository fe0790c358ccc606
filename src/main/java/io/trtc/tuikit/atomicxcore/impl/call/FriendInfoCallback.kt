/*
 * Turns an IM friend-info result list into CallParticipantInfo entries, one per result and in the
 * same order, and hands them to the wrapped callback. Errors are forwarded unchanged.
 */
package io.trtc.tuikit.atomicxcore.impl.call

import app.room.ErrorCallback
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendInfoResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.call.CallParticipantInfo

internal class FriendInfoCallback(
    private val callback: ErrorCallback<List<CallParticipantInfo>>
) : V2TIMValueCallback<List<V2TIMFriendInfoResult>> {
    override fun onError(code: Int, desc: String?) {
        callback.onError(code, desc)
    }

    override fun onSuccess(list: List<V2TIMFriendInfoResult>) {
        // An empty list returns here, so the wrapped callback receives neither success nor error.
        if (list.isEmpty()) return
        val participants = mutableListOf<CallParticipantInfo>()
        for (i in list.indices) {
            // friendInfo can be null; then every field falls back to an empty string, and an entry
            // is still added for that result.
            val friendInfo: V2TIMFriendInfo? = list[i].friendInfo
            participants.add(
                CallParticipantInfo().apply {
                    this.id = friendInfo?.userID.orEmpty()
                    this.remark = friendInfo?.friendRemark.orEmpty()
                    this.name = friendInfo?.userProfile?.nickName.orEmpty()
                    this.avatarUrl = friendInfo?.userProfile?.faceUrl.orEmpty()
                }
            )
        }
        callback.onSuccess(participants)
    }
}
