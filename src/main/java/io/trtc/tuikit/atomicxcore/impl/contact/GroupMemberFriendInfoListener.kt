/*
 * Copies nickname and avatar from friend-profile change events onto matching entries in the
 * repository's member list. Unmatched members and all other fields stay untouched, and a null list
 * is ignored.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendshipListener
import kotlinx.coroutines.flow.update

class GroupMemberFriendInfoListener(
    private val repository: GroupSettingImpl
) : V2TIMFriendshipListener() {

    override fun onFriendInfoChanged(infoList: List<V2TIMFriendInfo?>?) {
        infoList ?: return
        // Null entries map under a null key with a null value, and a repeated userID keeps the
        // last profile.
        val friendMap = infoList.associateBy { it?.userID }
        repository.memberList.update { members ->
            members.map { member ->
                val friend = friendMap[member.userID]
                if (friend != null) {
                    member.copy(
                        nickname = friend.userProfile.nickName,
                        avatarURL = friend.userProfile.faceUrl
                    )
                } else {
                    member
                }
            }
        }
    }
}
