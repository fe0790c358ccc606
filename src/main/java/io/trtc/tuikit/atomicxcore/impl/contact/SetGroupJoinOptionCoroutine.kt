/*
 * Sets a group's join option through setJoinOption, then mirrors it into joinOption and reports
 * success. If ApiError is thrown, the flow is left unchanged and the handler gets the error code.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.GroupJoinOption
import io.trtc.tuikit.atomicxcore.impl.common.ApiError

internal suspend fun GroupSettingImpl.setGroupJoinOptionCoroutine(
    option: GroupJoinOption,
    handler: CompletionHandler?
) {
    try {
        setJoinOption(option)
        joinOption.value = option
        handler?.onSuccess()
    } catch (e: ApiError) {
        handler?.onFailure(e.code, e.message)
    }
}
