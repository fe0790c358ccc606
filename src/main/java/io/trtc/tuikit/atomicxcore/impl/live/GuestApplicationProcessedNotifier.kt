/*
 * Function object that SeatEventListener passes to the host listeners' notify when another user
 * has handled a guest's application. Each listener gets the applicant from the request and the
 * operating user, both converted by LiveUserInfoMapper.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request
import io.trtc.tuikit.atomicxcore.api.live.HostListener
import app.util.UserInfo2 as UserInfo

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
        listener.onGuestApplicationProcessedByOtherHost(
            LiveUserInfoMapper.toLiveUserInfo(request),
            LiveUserInfoMapper.toLiveUserInfo(operateUser),
        )
    }
}
