package io.trtc.tuikit.atomicxcore.impl.live

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request
import io.trtc.tuikit.atomicxcore.api.live.HostListener
import room.UserInfo

internal class GuestApplicationProcessedNotifier(
    private val owner: CoGuestStoreImpl, private val request: Request,
    private val operateUser: UserInfo,
) : (HostListener) -> Unit {
    override fun invoke(listener: HostListener) {
        owner.logger.log(
            0,
            "Listener: onGuestApplicationProcessedByOtherHost with userID=null" +
                ", operateUserID=${operateUser.userId}"
        )
        // Passes both the applicant taken from the request and the host who handled it, in that
        // order.
        listener.onGuestApplicationProcessedByOtherHost(
            InviteeMapper.toLiveUserInfo(request),
            InviteeMapper.toLiveUserInfo(operateUser),
        )
    }
}
