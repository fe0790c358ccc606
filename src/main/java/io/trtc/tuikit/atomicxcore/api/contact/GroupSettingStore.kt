/*
 * Declares the operations for reading and changing one group's settings: members, their roles and
 * mute times, the profile, join and invite options, attributes, membership and the message-receive
 * option. Callers get an instance from create and read state through groupSettingState. Each
 * operation takes an optional CompletionHandler that defaults to null, so a caller may ignore the
 * result. Every operation is abstract; the only concrete code is the factory, which returns a
 * GroupSettingImpl bound to the given groupID.
 */
package io.trtc.tuikit.atomicxcore.api.contact

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.contact.GroupSettingImpl

/**
 * GroupSettingStore - 群设置管理类
 *
 * ## 使用示例
 *
 * ```kotlin
 * val groupSettingStore = GroupSettingStore.create("groupID")
 *
 * // 获取群设置状态
 * val state = groupSettingStore.groupSettingState
 *
 * // 修改群名称
 * groupSettingStore.updateGroupProfile(groupName = "新群名称")
 * ```
 */
abstract class GroupSettingStore(open val groupID: String) {

    /**
     * 群设置状态
     */
    abstract val groupSettingState: GroupSettingState

    // ==================== 群成员管理 ====================

    abstract fun fetchGroupMemberList(role: GroupMemberRole, completion: CompletionHandler? = null)

    /**
     * Takes no role or paging argument, so whatever it continues from must already be held by the
     * instance; call it after fetchGroupMemberList.
     */
    abstract fun fetchMoreGroupMemberList(completion: CompletionHandler? = null)

    abstract fun fetchGroupMembersInfo(userIDs: List<String>, completion: CompletionHandler? = null)

    abstract fun fetchSelfMemberInfo(completion: CompletionHandler? = null)

    abstract fun setGroupMemberRole(
        userID: String,
        role: GroupMemberRole,
        completion: CompletionHandler? = null
    )

    abstract fun setGroupMemberMuteTime(
        userID: String,
        muteTime: Long,
        completion: CompletionHandler? = null
    )

    /**
     * Takes GroupMember objects, whereas addGroupMember takes plain user IDs.
     */
    abstract fun deleteGroupMember(
        members: List<GroupMember>,
        completion: CompletionHandler? = null
    )

    // ==================== 群信息管理 ====================

    abstract fun fetchGroupInfo(completion: CompletionHandler? = null)

    /**
     * Every profile field defaults to null, so a caller names only the fields it changes, as in
     * the class example above.
     */
    abstract fun updateGroupProfile(
        groupName: String? = null,
        notice: String? = null,
        avatarURL: String? = null,
        completion: CompletionHandler? = null
    )

    abstract fun setSelfGroupNameCard(nameCard: String?, completion: CompletionHandler? = null)

    /**
     * Uses the same GroupJoinOption type as setGroupJoinOption.
     */
    abstract fun setGroupInviteOption(option: GroupJoinOption, completion: CompletionHandler? = null)

    abstract fun setGroupJoinOption(option: GroupJoinOption, completion: CompletionHandler? = null)

    abstract fun setMuteAllMembers(isMuted: Boolean, completion: CompletionHandler? = null)

    abstract fun changeGroupOwner(userID: String, completion: CompletionHandler? = null)

    // ==================== 群属性管理 ====================

    abstract fun fetchGroupAttributes(keys: List<String>? = null, completion: CompletionHandler? = null)

    // ==================== 通用功能 ====================

    abstract fun addGroupMember(userIDs: List<String>, completion: CompletionHandler? = null)

    abstract fun dismissGroup(completion: CompletionHandler? = null)

    abstract fun quitGroup(completion: CompletionHandler? = null)

    abstract fun setReceiveMessageOpt(
        opt: ReceiveMessageOpt,
        completion: CompletionHandler? = null
    )

    companion object {
        /**
         * 创建 GroupSettingStore 实例
         *
         * @param groupID 群 ID
         * @return GroupSettingStore 实例
         */
        @JvmStatic
        fun create(groupID: String): GroupSettingStore = GroupSettingImpl(groupID)
    }
}
