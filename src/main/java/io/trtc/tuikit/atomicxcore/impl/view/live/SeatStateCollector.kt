/*
 * Collects the seat-list flow and mirrors it into the owner's room-state LiveData. The seats of
 * this room become SeatUser entries, and the user IDs with microphone or camera ON become the
 * audio and video stream sets. Writing to LiveData.value directly means emit must run on the
 * Android main thread.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import androidx.lifecycle.MutableLiveData
import app.util.SeatUser
import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.live.SeatInfo
import kotlinx.coroutines.flow.FlowCollector

class SeatStateCollector(private val owner: LiveStoreBinder) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Each emission must be a List<SeatInfo>. A null or non-list value makes this cast throw.
        val value = value as List<SeatInfo>
        // A seat belongs to this room when its user's liveID equals owner.roomId.
        val seats = value.filter { it.userInfo.liveID == owner.roomId }
        (owner.roomState.coGuestState.seatList as MutableLiveData<List<SeatUser>>).value = seats.map { seat ->
            SeatUser().apply {
                index = seat.index
                userId = seat.userInfo.userID
                userName = seat.userInfo.userName
                // Both userName and name take the seat's userName. The avatar URL goes into
                // cardInfo.
                name = seat.userInfo.userName
                cardInfo = seat.userInfo.avatarURL
                roomId = seat.userInfo.liveID
                isLock = seat.locked
                allowOpenCamera = seat.userInfo.allowOpenCamera
                allowOpenMicrophone = seat.userInfo.allowOpenMicrophone
            }
        }
        // Stream user sets are built from all seats, not only the ones of this live room
        (owner.roomState.userState.hasAudioStreamUserList as MutableLiveData<Set<String>>).value = value.filter {
            // toSet drops a user ID that appears on two seats, so each speaking user is listed
            // once.
            it.userInfo.microphoneStatus == DeviceStatus.ON
        }.map { it.userInfo.userID }.toSet()
        (owner.roomState.userState.hasVideoStreamUserList as MutableLiveData<Set<String>>).value = value.filter {
            it.userInfo.cameraStatus == DeviceStatus.ON
        }.map { it.userInfo.userID }.toSet()
    }
}
