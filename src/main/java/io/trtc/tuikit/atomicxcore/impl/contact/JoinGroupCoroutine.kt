/*
 * Applies a join option through setJoinOption. Only when that returns without ApiError does it
 * store the option in joinOption and report success. On ApiError the flow keeps its previous
 * value.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.GroupJoinOption
import io.trtc.tuikit.atomicxcore.impl.common.ApiError

internal suspend fun GroupSettingImpl.joinGroupCoroutine(
    joinOption: GroupJoinOption,
    handler: CompletionHandler?
) {
    try {
        setJoinOption(joinOption)
        // The this qualifier is needed because the joinOption parameter shadows the property of
        // the same name.
        this.joinOption.value = joinOption
        handler?.onSuccess()
    } catch (e: ApiError) {
        handler?.onFailure(e.code, e.message)
    }
}
