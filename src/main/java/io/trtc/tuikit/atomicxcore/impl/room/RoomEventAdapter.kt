/*
 * Turns room engine callbacks into updates on the shared RoomParticipantStoreImpl and into
 * notifications through its listenerManager. The updates cover participants, voice volumes,
 * network quality, and camera and screen share state. Where a handler both changes the store and
 * notifies, it changes the store first, so listeners that read the store see the new state. Role
 * and name card changes are applied only to participants already in participantMap. On a kick-out,
 * listeners are notified and then the room is cleared from RoomSessionRegistry.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request
import app.util.KickedReason
import io.trtc.tuikit.atomicxcore.api.device.NetworkInfo
import app.util.OperatorType
import app.util.RoomEventListener
import app.util.StreamType
import app.util.UserInfo2
import app.util.UserInfoField
import io.trtc.tuikit.atomicxcore.api.device.DeviceType
import io.trtc.tuikit.atomicxcore.api.room.ParticipantRole
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantStatus
import io.trtc.tuikit.atomicxcore.api.room.RoomUser
import kotlinx.coroutines.flow.update

class RoomEventAdapter(private val room: RoomParticipantStoreImpl) : RoomEventListener() {

    override fun onRequestReceived(request: Request) {

    }

    override fun onRequestCancelled(request: Request, operateUser: UserInfo2) {

    }

    override fun onRequestProcessed(request: Request, operateUser: UserInfo2) {

    }

    override fun onUserVoiceVolumeChanged(volumeMap: Map<String, Int>) {
        // Replaces the whole map with a copy of the event's map, so a user missing from this event
        // drops out of volumeMapFlow rather than keeping an old level.
        room.volumeMapFlow.update {
            volumeMap.toMap()
        }
    }

    override fun onUserVideoStateChanged(userId: String, streamType: StreamType, hasVideo: Boolean, reason: OperatorType) {
        // The OperatorType reason is not used. Only camera and screen streams map to a device, and
        // every other stream type is ignored.
        when (streamType) {
            StreamType.CAMERA_STREAM -> {
                room.updateDeviceStatus(userId, DeviceType.CAMERA, hasVideo)
            }
            StreamType.SCREEN_STREAM -> {
                room.updateDeviceStatus(userId, DeviceType.SCREEN_SHARE, hasVideo)
            }
            else -> {}
        }
    }

    override fun onUserAudioStateChanged(userId: String, hasAudio: Boolean, reason: OperatorType) {
        room.updateDeviceStatus(userId, DeviceType.MICROPHONE, hasAudio)
    }

    override fun onRemoteUserEnterRoom(roomId: String, userInfo: UserInfo2) {
        // The participant is stored as IN_ROOM before listeners hear of the join, so a listener
        // that reads the store already finds them.
        room.putParticipant(
            RoomModelConverter.toRoomParticipantWithStatus(userInfo, RoomParticipantStatus.IN_ROOM)
        )
        room.listenerManager.notify(ParticipantJoinedNotifier(userInfo))
    }

    override fun onRemoteUserLeaveRoom(roomId: String, userInfo: UserInfo2) {
        val userId = userInfo.userId
        // Every store view of the user is cleared before ParticipantLeftNotifier runs: the map,
        // both lists, and the screen share slot, which is cleared only if this user held it.
        room.participantMap.remove(userId)
        room.participantListFlow.update { list -> list.filterNot { it.userID == userId } }
        room.cameraParticipantsFlow.update { list -> list.filterNot { it.userID == userId } }
        val screenShare = room.screenShareParticipantFlow.value
        if (screenShare != null && screenShare.userID == userId) {
            room.screenShareParticipantFlow.value = null
        }
        room.listenerManager.notify(ParticipantLeftNotifier(userInfo))
    }

    override fun onAllUserMicrophoneDisableChanged(roomId: String, isDisable: Boolean) {
        room.listenerManager.notify(
            AllMicrophonesDisabledNotifier(isDisable, room)
        )
    }

    override fun onAllUserCameraDisableChanged(roomId: String, isDisable: Boolean) {
        room.listenerManager.notify(
            AllCamerasDisabledNotifier(isDisable, room)
        )
    }

    override fun onUserInfoChanged(userInfo: UserInfo2, modifyFlag: List<UserInfoField?>) {
        // Role and name card flags can arrive together in one event, and each is handled in its
        // own block.
        if (modifyFlag.contains(UserInfoField.USER_ROLE)) {
            val userId = userInfo.userId
            val role = RoomModelConverter.toParticipantRole(userInfo.userRole)
            // A role change for a user who is not in participantMap is dropped without any
            // notification.
            val participant = room.participantMap[userId]
            if (participant != null) {
                val updated = participant.copy(role = role)
                room.putParticipant(updated)
                val user = RoomUser(updated.userID, updated.userName, updated.avatarURL)
                // Example: a GENERAL_USER promoted to admin sends AdminSet, and an ADMIN demoted
                // to general user sends AdminRevoked. A role event that leaves an ADMIN as ADMIN
                // sends AdminSet again. Any other role is stored without a notification.
                when (updated.role) {
                    ParticipantRole.ADMIN -> {
                        room.listenerManager.notify(AdminSetNotification(user))
                    }
                    ParticipantRole.GENERAL_USER -> {
                        // Only a former admin is reported as revoked
                        if (participant.role == ParticipantRole.ADMIN) {
                            room.listenerManager.notify(AdminRevokedNotification(user))
                        }
                    }
                    else -> {}
                }
            }
        }
        if (modifyFlag.contains(UserInfoField.NAME_CARD)) {
            val userId = userInfo.userId
            val nameCard = userInfo.nameCard
            val participant = room.participantMap[userId]
            if (participant != null) {
                room.putParticipant(participant.copy(nameCard = nameCard))
            }
        }
    }

    override fun onUserNetworkQualityChanged(networkMap: Map<String, Any>) {
        room.requestMapFlow.update {
            // Each value must be a NetworkInfo, or the cast throws ClassCastException. Only its
            // quality is kept, keyed by user ID, and the result replaces the previous map.
            networkMap.mapValues { (_, networkInfo) ->
                (networkInfo as NetworkInfo).quality
            }.toMap()
        }
    }

    override fun onKickedOutOfRoom(roomId: String, kickedReason: KickedReason, message: String) {
        // Listeners are notified while the room is still registered, and clearRoom runs only
        // afterwards.
        room.listenerManager.notify(KickedFromRoomNotifier(kickedReason, message))
        RoomSessionRegistry.instance.clearRoom(roomId)
    }

    override fun onScreenShareForAllUserDisableChanged(roomId: String, isDisable: Boolean) {
        // The store's eventHandler.roomUser is passed as the participant for this all-users
        // change.
        room.listenerManager.notify { listener ->
            listener.onAllDevicesDisabled(
                DeviceType.SCREEN_SHARE, isDisable, room.eventHandler.roomUser
            )
        }
    }

    override fun onSendMessageForAllUserDisableChanged(roomId: String, isDisable: Boolean) {
        room.listenerManager.notify { listener ->
            listener.onAllMessagesDisabled(isDisable = isDisable, participant = room.eventHandler.roomUser)
        }
    }

    override fun onSendMessageForUserDisableChanged(roomId: String, userId: String, isDisable: Boolean) {
        // The participant lookup runs inside the lambda, so it happens once per listener at notify
        // time. A user who is not in participantMap is reported with an empty name and avatar.
        room.listenerManager.notify { listener ->
            val participant = room.participantMap[userId]
            listener.onMessageDisabled(
                participant = RoomUser(userId, participant?.userName ?: "", participant?.avatarURL ?: ""),
                isDisable = isDisable
            )
        }
    }
}
