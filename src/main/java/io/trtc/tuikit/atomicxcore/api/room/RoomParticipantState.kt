package io.trtc.tuikit.atomicxcore.api.room

import kotlinx.coroutines.flow.StateFlow

/**
 * A room's members as the participant store keeps them.
 */
data class RoomParticipantState(
    val participantList: StateFlow<List<RoomParticipant>>,
    val participantListCursor: StateFlow<String>,
    val participantListWithVideo: StateFlow<List<RoomParticipant>>,
    val participantWithScreen: StateFlow<RoomParticipant?>,
    val pendingDeviceApplications: StateFlow<List<DeviceRequestInfo>>,
    val pendingDeviceInvitations: StateFlow<List<DeviceRequestInfo>>,
    val participantMap: StateFlow<Map<String, RoomParticipant>>,
    val deviceRequestMap: StateFlow<Map<String, Any>>,
    val participantsWithRequest: StateFlow<List<RoomParticipant>>,
    val localParticipant: StateFlow<RoomParticipant>,
)
