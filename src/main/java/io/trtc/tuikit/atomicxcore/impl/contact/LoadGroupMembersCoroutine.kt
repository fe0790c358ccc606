/*
 * Reloads a group's member list for one role from the start, removes duplicate user IDs, and
 * publishes the list, the caller's own entry and a searchable flag on GroupSettingImpl.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.GroupMember
import io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole
import io.trtc.tuikit.atomicxcore.impl.common.ApiError

internal class LoadGroupMembersCoroutine(
    private val repository: GroupSettingImpl,
    private val role: GroupMemberRole,
    private val completionHandler: CompletionHandler?
) {
    suspend fun execute() {
        try {
            // The sync time is reset to 0 before fetching, so searchable below becomes true only
            // if lastSyncTime is raised above 0 during the fetch.
            repository.lastSyncTime = 0L
            repository.roleFilter = role
            val members = repository.fetchMemberList(role, 0L)
            // Keep only the first entry per user ID
            val seen = HashSet<String>()
            // For users A, B, A the result is A, B, in their original order.
            val uniqueMembers = ArrayList<GroupMember>()
            members.forEach { member ->
                if (seen.add(member.userID)) {
                    uniqueMembers.add(member)
                }
            }
            repository.memberList.value = uniqueMembers
            repository.selfMemberInfo.value = uniqueMembers.firstOrNull { it.userID == repository.getLoginUserID() }
            repository.searchable.value = repository.lastSyncTime > 0
            completionHandler?.onSuccess()
        } catch (error: ApiError) {
            completionHandler?.onFailure(error.code, error.message)
        }
    }
}
