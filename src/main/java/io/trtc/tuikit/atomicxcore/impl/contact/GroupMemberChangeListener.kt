/*
 * Keeps the repository's member list, selfRole and group info in step with IM SDK group callbacks.
 * Each callback first drops events for other groups, then rewrites repository.memberList through
 * MutableStateFlow.update. That call may rerun its lambda under contention, so the lambdas only
 * compute new lists. Joins, kicks and leaves then call refreshGroupInfo; mute and admin changes
 * touch only local state.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMGroupChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole
import kotlinx.coroutines.flow.update

class GroupMemberChangeListener(
    private val repository: GroupSettingImpl
) : V2TIMGroupListener() {

    override fun onMemberInvited(groupID: String, opUser: V2TIMGroupMemberInfo, memberList: List<V2TIMGroupMemberInfo>) {
        // Events for any group other than the repository's are ignored, and every callback here
        // opens with this same guard.
        if (groupID != repository.groupID) return
        repository.memberList.update { members ->
            val existingUserIds = members.map { it.userID }.toSet()
            val newMembers = memberList.filter { it.userID !in existingUserIds }
                .map { repository.toGroupMember(it) }

            if (newMembers.isNotEmpty()) {
                members + newMembers
            } else members
        }
        repository.refreshGroupInfo()
    }

    override fun onMemberKicked(groupID: String, opUser: V2TIMGroupMemberInfo, memberList: List<V2TIMGroupMemberInfo>) {
        if (groupID != repository.groupID) return

        // The kicked IDs are collected once, outside update, so a retried lambda reuses the set.
        // An ID that is not in the list changes nothing.
        val kickedIds = memberList.map { it.userID }.toSet()
        repository.memberList.update { members ->
            members.filter { it.userID !in kickedIds }
        }

        repository.refreshGroupInfo()
    }

    override fun onMemberEnter(groupID: String, memberList: List<V2TIMGroupMemberInfo>) {
        if (groupID != repository.groupID) return

        repository.memberList.update { members ->
            val existingUserIds = members.map { it.userID }.toSet()
            // Same skip-known-then-append rule as for invites.
            val newMembers = memberList.filter { it.userID !in existingUserIds }
                .map { repository.toGroupMember(it) }

            if (newMembers.isNotEmpty()) {
                members + newMembers
            } else members
        }
        repository.refreshGroupInfo()
    }

    override fun onMemberLeave(groupID: String, member: V2TIMGroupMemberInfo) {
        if (groupID != repository.groupID) return
        val leftUserId = member.userID

        repository.memberList.update { members ->
            members.filter { it.userID != leftUserId }
        }
        repository.refreshGroupInfo()
    }

    override fun onMemberInfoChanged(groupID: String, changeInfoList: List<V2TIMGroupMemberChangeInfo>) {
        if (groupID != repository.groupID) return
        if (changeInfoList.isEmpty()) return
        // If one user appears twice, associateBy keeps the last entry.
        val muteInfoMap = changeInfoList.associateBy { it.userID }

        // Server time is read once, so every member changed in this batch gets the same base.
        val currentTimestamp = V2TIMManager.getInstance().serverTime
        repository.memberList.update { oldMembers ->
            oldMembers.map { member ->
                val muteInfo = muteInfoMap[member.userID]
                // A positive muteTime is added to the current server time: muteTime 600 at server
                // time 1,000 gives muteUntil 1,600. Zero or a negative value sets muteUntil to 0.
                if (muteInfo != null) {
                    member.copy(
                        muteUntil = if (muteInfo.muteTime > 0) muteInfo.muteTime + currentTimestamp else 0L
                    )
                } else {
                    member
                }
            }
        }
    }

    override fun onGrantAdministrator(groupID: String, opUser: V2TIMGroupMemberInfo, memberList: List<V2TIMGroupMemberInfo>) {
        if (groupID != repository.groupID) return
        // Only members already in the local list are promoted; IDs that are not in it are ignored.
        val adminIds = memberList.map { it.userID }.toSet()

        repository.memberList.update { members ->
            members.map { member ->
                if (member.userID in adminIds) {
                    member.copy(role = GroupMemberRole.ADMIN)
                } else {
                    member
                }
            }
        }
        // selfRole is checked on its own, whether or not the login user appears in the loaded
        // list.
        if (repository.getLoginUserID() in adminIds) {
            repository.selfRole.value = GroupMemberRole.ADMIN
        }
    }

    override fun onRevokeAdministrator(groupID: String, opUser: V2TIMGroupMemberInfo, memberList: List<V2TIMGroupMemberInfo>) {
        if (groupID != repository.groupID) return
        val memberIds = memberList.map { it.userID }.toSet()

        repository.memberList.update { members ->
            members.map { member ->
                if (member.userID in memberIds) {
                    // Revocation sets MEMBER unconditionally, whatever role the entry had before.
                    member.copy(role = GroupMemberRole.MEMBER)
                } else {
                    member
                }
            }
        }
        if (repository.getLoginUserID() in memberIds) {
            repository.selfRole.value = GroupMemberRole.MEMBER
        }
    }

    /**
     * Group info changes only reload group info; the member list is left as is.
     */
    override fun onGroupInfoChanged(groupID: String, changeInfoList: List<V2TIMGroupChangeInfo>) {
        if (groupID != repository.groupID) return
        repository.refreshGroupInfo()
    }
}
