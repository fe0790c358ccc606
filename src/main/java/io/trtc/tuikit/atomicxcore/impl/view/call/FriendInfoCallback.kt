/*
 * Turns a friend-info lookup result into the name shown on a participant view, and stores the
 * chosen name in a shared reference that the caller can read afterwards.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call

import com.tencent.imsdk.v2.V2TIMFriendInfoResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlin.jvm.internal.Ref

class FriendInfoCallback(
    private val nickNameRef: Ref.ObjectRef<String?>,
    private val callView: CallParticipantView,
) : V2TIMValueCallback<Any?> {

    override fun onSuccess(data: Any?) {
        // A null result or an empty list leaves both the label and the reference unchanged.
        val results = data as List<*>? ?: return
        if (results.isNotEmpty()) {
            val result = results[0] as V2TIMFriendInfoResult
            val nickName = result.friendInfo?.userProfile?.nickName
            val remark = result.friendInfo?.friendRemark
            // A non-empty remark wins over the nickname, e.g. remark "x" with nickname "y" gives
            // "x".
            nickNameRef.element = if (remark.isNullOrEmpty()) {
                nickName
            } else {
                remark
            }
            // If both the remark and the nickname are null or empty, the label falls back to the
            // participant id.
            if (!nickNameRef.element.isNullOrEmpty()) {
                callView.nameText.text = nickNameRef.element
            } else {
                callView.nameText.text = callView.participantInfo.id
            }
        }
    }

    override fun onError(code: Int, desc: String?) {
        callView.logger.log(2, "getFriendsInfo fail, code=$code message=$desc")
        // A failed lookup shows the participant id and leaves the reference unchanged.
        callView.nameText.text = callView.participantInfo.id
    }
}
