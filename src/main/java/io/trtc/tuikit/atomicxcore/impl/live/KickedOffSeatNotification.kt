/*
 * Function object run once per registered GuestListener to deliver a kicked-off-seat event,
 * converting the operator to LiveUserInfo for each call.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.GuestListener

internal class KickedOffSeatNotification(
    private val store: CoGuestStoreImpl,
    private val seatIndex: Int,
    private val operateInfo: app.util.UserInfo2
) : (GuestListener) -> Unit {
    /**
     * Logs on every listener invocation, so three listeners produce three log lines.
     */
    override fun invoke(listener: GuestListener) {
        store.logger.log(0, "Listener: onKickedOffSeat with seatIndex=$seatIndex, operateUserID=${operateInfo.userId}")
        listener.onKickedOffSeat(seatIndex, LiveUserInfoMapper.toLiveUserInfo(operateInfo))
    }
}
