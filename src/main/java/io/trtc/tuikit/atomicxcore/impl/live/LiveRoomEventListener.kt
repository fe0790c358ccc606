/*
 * Keeps LiveAudienceStoreImpl's audience list, audience count and banned list in step with room
 * engine events, and tells the store's listeners about joins, leaves and message bans. Every
 * handler first drops events whose roomID is not the store's liveID. Lists are replaced with new
 * values rather than changed in place.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import app.util.RoomEventListener
import app.util.UserInfo2
import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo
import kotlinx.coroutines.flow.update

internal class LiveRoomEventListener(private val state: LiveAudienceStoreImpl) : RoomEventListener() {

    override fun onRemoteUserEnterRoom(roomID: String, userInfo: UserInfo2) {
        if (roomID != state.liveID) return

        val currentList = state.audienceList.value
        // Adds the user only if no entry has the same userID, but listeners are notified either
        // way.
        if (currentList.none { it.userID == userInfo.userId }) {
            state.audienceList.value = currentList + LiveUserInfoMapper.toLiveUserInfo(userInfo)
        }
        state.logger.log(0, "Listener: onRemoteUserEnterRoom called")
        state.listenerRegistry.notify {
            it.onAudienceJoined(LiveUserInfoMapper.toLiveUserInfo(userInfo))
        }
    }

    override fun onRemoteUserLeaveRoom(roomID: String, userInfo: UserInfo2) {
        if (roomID != state.liveID) return

        val newList = state.audienceList.value.toMutableList()
        // Removes every entry with this userID; listeners are told even if none was present.
        newList.removeAll { it.userID == userInfo.userId }
        state.audienceList.value = newList

        state.logger.log(0, "Listener: onRemoteUserLeaveRoom called")
        state.listenerRegistry.notify {
            it.onAudienceLeft(LiveUserInfoMapper.toLiveUserInfo(userInfo))
        }
    }

    override fun onRoomUserCountChanged(roomID: String, userCount: Int) {
        if (roomID != state.liveID) return
        // Stores one less than the engine's count, except that 0 stays 0: a count of 5 gives 4,
        // and 1 gives 0.
        state.audienceCount.value = if (userCount == 0) 0 else userCount - 1
    }

    override fun onSendMessageForUserDisableChanged(roomID: String, userID: String, isDisable: Boolean) {
        if (roomID != state.liveID) return
        state.logger.log(0, "Listener: onAudienceMessageDisabled roomId:$roomID, userID:$userID, isDisable:$isDisable")
        if (isDisable) {
            // A disabled user is added with only userID filled, once per userID; re-enabling
            // filters them out through update, which retries if the value changes concurrently.
            val currentList = state.bannedUserList.value
            if (currentList.none { it.userID == userID }) {
                state.bannedUserList.value = currentList + LiveUserInfo(userID = userID)
            }
        } else {
            state.bannedUserList.update { list -> list.filter { it.userID != userID }.toMutableList() }
        }
        state.listenerRegistry.notify {
            it.onAudienceMessageDisabled(
                LiveUserInfo(userID = userID),
                isDisable,
            )
        }
    }
}
