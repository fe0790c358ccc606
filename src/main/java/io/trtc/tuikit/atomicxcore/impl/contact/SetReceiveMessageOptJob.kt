/*
 * Sets a receive message option through the repository and reports the outcome to the optional
 * handler; only an ApiError becomes a failure, and other exceptions propagate.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.ReceiveMessageOpt
import io.trtc.tuikit.atomicxcore.impl.common.ApiError

internal suspend fun setReceiveMessageOptJob(
    repository: GroupSettingImpl,
    opt: ReceiveMessageOpt,
    handler: CompletionHandler?
) {
    try {
        repository.setReceiveOpt(opt)
        handler?.onSuccess()
    } catch (e: ApiError) {
        handler?.onFailure(e.code, e.message)
    }
}
