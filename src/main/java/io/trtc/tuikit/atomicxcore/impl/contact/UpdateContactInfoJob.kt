/*
 * Updates a contact's alias and remark through the repository, signalling success only after that
 * call returns; an ApiError passes its code and message to the failure callback.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.common.ApiError

internal suspend fun updateContactInfoJob(
    repository: GroupSettingImpl,
    contactId: String,
    alias: String,
    remark: String,
    handler: CompletionHandler?
) {
    try {
        repository.updateProfile(contactId, alias, remark)
        handler?.onSuccess()
    } catch (e: ApiError) {
        handler?.onFailure(e.code, e.message)
    }
}
