/*
 * Runs once the engine confirms a response to an applicant, accepted or rejected, and removes that
 * applicant's request and list entry from the store.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.impl.live.CoGuestStoreImpl.Companion.removeApplicant

internal class ResponseApplicationAction(
    private val store: CoGuestStoreImpl,
    private val isAccept: Boolean,
    private val request: TUIRoomDefine.Request,
) : () -> Unit {
    override fun invoke() {
        store.logger.log(0, "Response: responseApplication onSuccess with isAccept=$isAccept")
        store.removeApplicant(request.userId)
    }
}
