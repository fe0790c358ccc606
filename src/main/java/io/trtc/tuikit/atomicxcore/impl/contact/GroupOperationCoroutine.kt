/*
 * Sets the member mute time for a group, with the duration in seconds, through setMemberMuteTime
 * and reports the result to the handler. Only ApiError becomes onFailure; other exceptions reach
 * the caller.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.common.ApiError

internal suspend fun GroupSettingImpl.groupOperationCoroutine(
    groupID: String,
    seconds: Long,
    handler: CompletionHandler?
) {
    try {
        setMemberMuteTime(groupID, seconds)
        handler?.onSuccess()
    } catch (e: ApiError) {
        handler?.onFailure(e.code, e.message)
    }
}
