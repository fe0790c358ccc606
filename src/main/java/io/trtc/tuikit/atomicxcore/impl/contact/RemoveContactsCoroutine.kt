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
            // The refresh only launches the fetch, which handles its own errors, so the handler
            // hears onSuccess alone.
            repository.refreshGroupInfo()
        } catch (error: ApiError) {
            completionHandler?.onFailure(error.code, error.message)
        }
    }
}
