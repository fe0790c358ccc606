/*
 * Loads the next page of group members using the repository's stored cursor and role filter, then
 * merges it into the member list. selfMemberInfo and searchable are refreshed from the result.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.GroupMember
import io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole
import io.trtc.tuikit.atomicxcore.impl.common.ApiError

internal class LoadNextGroupMembersAction(
    private val repository: GroupSettingImpl,
    private val handler: CompletionHandler?
) {

    suspend fun execute() {
        try {
            // A cursor of 0 or less means there is no further page; the handler gets code 6017 and
            // nothing is fetched.
            if (repository.lastSyncTime <= 0) {
                handler?.onFailure(6017, "No more group members")
                return
            }

            val newMembers = repository.fetchMemberList(
                filter = repository.roleFilter,
                fetchSeq = repository.lastSyncTime
            )

            // Existing entries come first and distinctBy keeps the first per userID, so old
            // entries win: [a, b] plus [b, c] gives [a, b, c] with the old b.
            val merged = (repository.memberList.value as List<GroupMember> + newMembers)
                .distinctBy { it.userID }
            repository.memberList.value = merged
            // Becomes null if the logged-in user is not among the merged members.
            repository.selfMemberInfo.value = merged.find { it.userID == repository.getLoginUserID() }
            repository.searchable.value = repository.lastSyncTime > 0
            handler?.onSuccess()
        } catch (e: ApiError) {
            handler?.onFailure(e.code, e.message)
        }
    }
}
