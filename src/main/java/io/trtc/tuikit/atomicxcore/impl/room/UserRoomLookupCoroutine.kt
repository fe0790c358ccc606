/*
 * Suspends the caller until the engine's getUserInfo callback resumes it with a string for the
 * given user, then stores that string as the event handler's nameCard, using an empty string when
 * it is null.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import io.trtc.tuikit.atomicxcore.api.room.RoomUser
import kotlinx.coroutines.suspendCancellableCoroutine

internal class UserRoomLookupCoroutine(
    private val store: RoomParticipantStoreImpl,
    private val user: RoomUser,
) {
    suspend fun lookUp() {
        val handler = store.eventHandler
        val userSig = suspendCancellableCoroutine<String?> { continuation ->
            val callback = GetRoomUserCallback(continuation, store)
            store.roomEngine.engine.getUserInfo(user.userID, callback)
        }
        handler.nameCard = userSig ?: ""
    }
}
