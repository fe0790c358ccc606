package io.trtc.tuikit.atomicxcore.impl.contact

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.GroupMember
import io.trtc.tuikit.atomicxcore.impl.common.ApiError

internal class RemoveContactsCoroutine(
    private val repository: GroupSettingImpl,
    private val members: List<GroupMember>,
    private val completionHandler: CompletionHandler?
) {
    suspend fun execute() {
        try {
            repository.kickMembers(members)
            completionHandler?.onSuccess()
            // The handler hears onSuccess before this refresh, so an ApiError thrown here also
            // triggers onFailure.
            repository.refreshGroupInfo()
        } catch (error: ApiError) {
            completionHandler?.onFailure(error.code, error.message)
        }
    }
}
