/*
 * Acts as a function object that the host listeners' notify applies to each HostListener: it logs
 * first, then reports the cancelled applicant, converted from the request by LiveUserInfoMapper.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request
import io.trtc.tuikit.atomicxcore.api.live.HostListener

internal class GuestApplicationCancelledNotifier(private val owner: CoGuestStoreImpl, private val request: Request) :
    (HostListener) -> Unit {
    override fun invoke(listener: HostListener) {
        owner.logger.log(0, "Listener: onGuestApplicationCancelled with userID=null")
        listener.onGuestApplicationCancelled(LiveUserInfoMapper.toLiveUserInfo(request))
    }
}
