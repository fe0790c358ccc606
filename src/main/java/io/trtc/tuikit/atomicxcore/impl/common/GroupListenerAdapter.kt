/*
 * Passes thirteen group events from the SDK on to a wrapped V2TIMGroupListener. They cover members
 * joining, leaving, being invited or kicked and changing their info, and the group being created,
 * dismissed or changed. They also cover join applications and their outcome, administrator grants
 * and revokes, and leaving a group. Every override is a single call with the same arguments, so
 * the wrapped listener must cope with a null group ID, member or list. Only the events overridden
 * here are forwarded by this adapter.
 */
package io.trtc.tuikit.atomicxcore.impl.common

import com.tencent.imsdk.v2.V2TIMGroupChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo

/**
 * Registers a store's group listener with the SDK and hands each event on to it.
 */
class GroupListenerAdapter(private val listener: V2TIMGroupListener) : V2TIMGroupListener() {
    override fun onMemberEnter(groupID: String?, memberList: MutableList<V2TIMGroupMemberInfo>?) = listener.onMemberEnter(groupID, memberList)

    /**
     * Unlike enter, invite and kick, a leave carries one member rather than a list.
     */
    override fun onMemberLeave(groupID: String?, member: V2TIMGroupMemberInfo?) = listener.onMemberLeave(groupID, member)

    override fun onMemberInvited(groupID: String?, opUser: V2TIMGroupMemberInfo?, memberList: MutableList<V2TIMGroupMemberInfo>?) =
        listener.onMemberInvited(groupID, opUser, memberList)

    override fun onMemberKicked(groupID: String?, opUser: V2TIMGroupMemberInfo?, memberList: MutableList<V2TIMGroupMemberInfo>?) =
        listener.onMemberKicked(groupID, opUser, memberList)

    override fun onMemberInfoChanged(groupID: String?, changeInfoList: MutableList<V2TIMGroupMemberChangeInfo>?) =
        listener.onMemberInfoChanged(groupID, changeInfoList)

    override fun onGroupCreated(groupID: String?) = listener.onGroupCreated(groupID)

    override fun onGroupDismissed(groupID: String?, opUser: V2TIMGroupMemberInfo?) = listener.onGroupDismissed(groupID, opUser)

    override fun onGroupInfoChanged(groupID: String?, changeInfoList: MutableList<V2TIMGroupChangeInfo>?) =
        listener.onGroupInfoChanged(groupID, changeInfoList)

    override fun onReceiveJoinApplication(groupID: String?, member: V2TIMGroupMemberInfo?, opReason: String?) =
        listener.onReceiveJoinApplication(groupID, member, opReason)

    /**
     * The Boolean passes through as is; only the group ID, operator and reason may be null.
     */
    override fun onApplicationProcessed(groupID: String?, opUser: V2TIMGroupMemberInfo?, isAgreeJoin: Boolean, opReason: String?) =
        listener.onApplicationProcessed(groupID, opUser, isAgreeJoin, opReason)

    override fun onGrantAdministrator(groupID: String?, opUser: V2TIMGroupMemberInfo?, memberList: MutableList<V2TIMGroupMemberInfo>?) =
        listener.onGrantAdministrator(groupID, opUser, memberList)

    override fun onRevokeAdministrator(groupID: String?, opUser: V2TIMGroupMemberInfo?, memberList: MutableList<V2TIMGroupMemberInfo>?) =
        listener.onRevokeAdministrator(groupID, opUser, memberList)

    override fun onQuitFromGroup(groupID: String?) = listener.onQuitFromGroup(groupID)
}
