/*
 * Applies a receive-message option through setReceiveMessageOptInternal and reports to the
 * optional handler. It signals success once that call returns, or passes the ApiError's code and
 * message to onFailure.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.ReceiveMessageOpt
import io.trtc.tuikit.atomicxcore.impl.common.ApiError

internal suspend fun C2CSettingStoreImpl.setReceiveMessageOptContinuation(
    receiveOpt: ReceiveMessageOpt,
    handler: CompletionHandler?
) {
    try {
        setReceiveMessageOptInternal(receiveOpt)
        handler?.onSuccess()
    } catch (e: ApiError) {
        handler?.onFailure(e.code, e.message)
    }
}
