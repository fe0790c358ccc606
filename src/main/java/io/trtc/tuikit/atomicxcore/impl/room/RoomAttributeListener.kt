/*
 * Keeps the current room's info in step with room attribute events. Each handler first compares
 * the event's room ID with roomInfoFlow's roomID, so events for any other room are ignored. It
 * then copies in only the one changed field and leaves the rest of RoomInfo untouched.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import app.util.RoomEventListener
import kotlinx.coroutines.flow.update

internal class RoomAttributeListener(private val store: RoomStoreImpl) : RoomEventListener() {
    override fun onRoomNameChanged(roomID: String, roomName: String) {
        if (roomID == store.roomInfoFlow.value.roomID) {
            store.roomInfoFlow.update { it.copy(roomName = roomName) }
        }
    }

    override fun onSendMessageForAllUserDisableChanged(roomID: String, disable: Boolean) {
        if (roomID == store.roomInfoFlow.value.roomID) {
            store.roomInfoFlow.update { it.copy(isAllMessageDisabled = disable) }
        }
    }

    override fun onScreenShareForAllUserDisableChanged(roomID: String, disable: Boolean) {
        if (roomID == store.roomInfoFlow.value.roomID) {
            store.roomInfoFlow.update { it.copy(isAllScreenShareDisabled = disable) }
        }
    }

    override fun onAllUserCameraDisableChanged(roomID: String, disable: Boolean) {
        if (roomID == store.roomInfoFlow.value.roomID) {
            store.roomInfoFlow.update { it.copy(isAllCameraDisabled = disable) }
        }
    }

    override fun onAllUserMicrophoneDisableChanged(roomID: String, disable: Boolean) {
        if (roomID == store.roomInfoFlow.value.roomID) {
            store.roomInfoFlow.update { it.copy(isAllMicrophoneDisabled = disable) }
        }
    }

    /**
     * The count replaces participantCount outright; for example, an event reporting 12 for the
     * current room sets participantCount to 12, whatever it held before.
     */
    override fun onRoomUserCountChanged(roomId: String, userCount: Int) {
        if (roomId == store.roomInfoFlow.value.roomID) {
            store.roomInfoFlow.update { it.copy(participantCount = userCount) }
        }
    }
}
