/*
 * Dismisses the repository's group, then emits a GroupDeleted event carrying its ID and reports
 * success. An ApiError from dismissal skips the event and goes to onFailure instead.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.common.ApiError
import io.trtc.tuikit.atomicxcore.impl.common.EventRegistry

private suspend fun GroupSettingImpl.deleteGroup(handler: CompletionHandler?) {
    try {
        dismissGroupAsync()

        val groupID = this.groupID
        EventRegistry.emit("GroupDeleted", mapOf("groupID" to groupID))
        handler?.onSuccess()
    } catch (e: ApiError) {
        handler?.onFailure(e.code, e.message)
    }
}
