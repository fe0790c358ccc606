/*
 * Wraps an admin-granted event as a callable that, when given a participant listener, passes the
 * stored user to onAdminSet.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantListener
import io.trtc.tuikit.atomicxcore.api.room.RoomUser

class AdminSetNotification(private val user: RoomUser) :
    Function1<RoomParticipantListener, Unit> {
    override fun invoke(listener: RoomParticipantListener) {
        listener.onAdminSet(user)
    }
}
