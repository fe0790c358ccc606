/*
 * Applied to each HostListener when an application arrives. The request is converted on each call,
 * and the same LiveUserInfo is both logged and passed to the listener.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request
import io.trtc.tuikit.atomicxcore.api.live.HostListener

internal class GuestApplicationReceivedNotifier(private val request: Request, private val owner: CoGuestStoreImpl) :
    (HostListener) -> Unit {
    override fun invoke(listener: HostListener) {
        val liveUserInfo = LiveUserInfoMapper.toLiveUserInfo(request)
        owner.logger.log(0, "Listener: onGuestApplicationReceived with liveUserInfo=$liveUserInfo")
        listener.onGuestApplicationReceived(liveUserInfo)
    }
}
