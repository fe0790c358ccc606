/*
 * Applied to each GuestListener when an invitation arrives. The request is converted on each call,
 * and the same LiveUserInfo is both logged and passed to the listener.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request
import io.trtc.tuikit.atomicxcore.api.live.GuestListener

internal class HostInvitationReceivedNotifier(private val request: Request, private val owner: CoGuestStoreImpl) :
    (GuestListener) -> Unit {
    override fun invoke(listener: GuestListener) {
        val liveUserInfo = LiveUserInfoMapper.toLiveUserInfo(request)
        owner.logger.log(0, "Listener: onHostInvitationReceived with liveUserInfo=$liveUserInfo")
        listener.onHostInvitationReceived(liveUserInfo)
    }
}
