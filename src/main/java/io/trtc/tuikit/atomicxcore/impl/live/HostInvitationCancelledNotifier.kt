/*
 * Applied to every GuestListener when an invitation is withdrawn: it logs first, then hands over
 * the user converted from the request by LiveUserInfoMapper.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request
import io.trtc.tuikit.atomicxcore.api.live.GuestListener

internal class HostInvitationCancelledNotifier(private val owner: CoGuestStoreImpl, private val request: Request) :
    (GuestListener) -> Unit {
    override fun invoke(listener: GuestListener) {
        owner.logger.log(0, "Listener: onHostInvitationCancelled with userID=null")
        listener.onHostInvitationCancelled(LiveUserInfoMapper.toLiveUserInfo(request))
    }
}
