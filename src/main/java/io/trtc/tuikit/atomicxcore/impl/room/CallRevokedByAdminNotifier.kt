/*
 * Packages a call revoked by an admin for a RoomListener: invoke converts the seat info with
 * status RUNNING, the invitation and the stored user info, then calls onCallRevokedByAdmin.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import app.util.SeatInfo2 as SeatInfo
import app.util.UserInfo2 as UserInfo
import io.trtc.tuikit.atomicxcore.api.room.RoomListener
import io.trtc.tuikit.atomicxcore.api.room.RoomStatus
import live.conference.CallInvitation

class CallRevokedByAdminNotifier(
    private val roomInfo: SeatInfo,
    private val invitation: CallInvitation,
    private val userInfo: UserInfo
) : Function1<RoomListener, Unit> {
    /**
     * The call was revoked by an admin.
     */
    override fun invoke(listener: RoomListener) {
        // The user info becomes a RoomUser carrying only ID, name and avatar.
        listener.onCallRevokedByAdmin(
            RoomModelConverter.toRoomInfoWithStatus(roomInfo, RoomStatus.RUNNING),
            RoomModelConverter.toRoomCall(invitation),
            RoomModelConverter.toRoomUser(userInfo)
        )
    }
}
