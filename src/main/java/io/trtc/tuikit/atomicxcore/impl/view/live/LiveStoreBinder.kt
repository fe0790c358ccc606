package io.trtc.tuikit.atomicxcore.impl.view.live

import androidx.lifecycle.MutableLiveData
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import io.trtc.tuikit.atomicxcore.api.live.BattleStore
import io.trtc.tuikit.atomicxcore.api.live.CoGuestStore
import io.trtc.tuikit.atomicxcore.api.live.CoHostStore
import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import io.trtc.tuikit.atomicxcore.api.live.LiveListStore
import io.trtc.tuikit.atomicxcore.api.live.LiveSeatStore
import io.trtc.tuikit.atomicxcore.api.live.deprecated.LiveCoreViewDefine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Mirrors the state of the live stores into the deprecated CoreState.
class LiveStoreBinder() {
    internal val roomState = LiveCoreViewDefine.CoreState()
    private var job: Job
    private var roomId = ""
    init {
        // Collection runs on the main dispatcher, so the LiveData value writes happen on the main
        // thread. Every collector is a child of job, so cancelling job stops them all.
        job = CoroutineScope(Dispatchers.Main).launch{
            // Each store is created with roomId as it stands when init runs. Each collect suspends
            // for as long as its flow is active, so every collector gets its own launch.
            // Collecting them one after another would stop at the first.
            LiveListStore.create(roomId).let { store ->
                launch { collectCurrentLive(store) }
            }

            LiveSeatStore.create(roomId).let { store ->
                launch { collectSeatList(store) }
            }

            CoHostStore.create(roomId).let { store ->
                launch { collectCoHostConnected(store) }
                launch { collectCoHostApplicant(store) }
                launch { collectCoHostInvitees(store) }
            }

            DeviceStore.create().let { store ->
                launch { collectFrontCamera(store) }
                launch { collectCameraStatus(store) }
                launch { collectMicrophoneStatus(store) }
                launch { collectCameraStatusUpdates(store) }
            }

            CoGuestStore.create(roomId).let { store ->
                launch { collectCoGuestConnected(store) }
                launch { collectCoGuestApplicants(store) }
                launch { collectCoGuestInvitees(store) }
            }

            BattleStore.create(roomId).let { store ->
                launch { collectCurrentBattleInfo(store) }
                launch { collectBattleUsers(store) }
            }
        }
    }


    private suspend fun collectCurrentLive(store: LiveListStore) {
        store.liveState.currentLive.collect { liveInfo ->
            updateRoomState(liveInfo)
        }
    }

    /**
     * The casts throw ClassCastException if the exposed LiveData is not a MutableLiveData. Setting
     * value must happen on the main thread.
     */
    fun updateRoomState(liveInfo: LiveInfo) {
        (roomState.roomState.roomId as MutableLiveData<String>).value = liveInfo.liveID
        (roomState.roomState.ownerInfo as MutableLiveData<TUIRoomDefine.UserInfo>).value =
            UserInfoConverter.toUserInfo(liveInfo.liveOwner)
        (roomState.roomState.maxCoGuestCount as MutableLiveData<Int>).value = liveInfo.maxSeatCount
    }

    private suspend fun collectSeatList(store: LiveSeatStore) {
        store.liveSeatState.seatList.collect { seatList ->
            val coreSeatList = seatList.map { SeatInfoConverter.toSeatFullInfo(it) }
            // The whole list is replaced on every emission, so an empty seat list clears it.
            roomState.seatList.set(coreSeatList)
        }
    }

    private suspend fun collectCoHostConnected(store: CoHostStore) {
        store.coHostState.connected.collect { connected ->
            val coreConnected = connected.map { UserInfoConverter.toUserInfo(it) }
            // The co-guest connected collector writes this same field, so the later emission from
            // either store decides the list.
            roomState.connected.set(coreConnected)
        }
    }

    private suspend fun collectCoHostInvitees(store: CoHostStore) {
        store.coHostState.invitees.collect { invitees ->
            val coreInvitees = invitees.map { UserInfoConverter.toUserInfo(it) }
            // The co-guest invitees collector writes this same field, so the later emission from
            // either store decides the list.
            roomState.seatApplicationList.set(coreInvitees)
        }
    }

    private suspend fun collectCoHostApplicant(store: CoHostStore) {
        store.coHostState.applicant.collect { applicant ->
            val seatApplication = SeatInfoConverter.toSeatApplication(applicant)
            // The single applicant is wrapped as a one-element list.
            roomState.seatInvitaionList.set(listOf(seatApplication).toList())
        }
    }

    private suspend fun collectFrontCamera(store: DeviceStore) {
        store.deviceState.isFrontCamera.collect { isFront ->
            roomState.isFrontCamera.set(isFront)
        }
    }

    private suspend fun collectCameraStatus(store: DeviceStore) {
        store.deviceState.cameraStatus.collect { status ->
            roomState.isCameraOpened.set(status == DeviceStatus.ON)
        }
    }

    private suspend fun collectMicrophoneStatus(store: DeviceStore) {
        store.deviceState.microphoneStatus.collect { status ->
            roomState.isMicOpened.set(status == DeviceStatus.ON)
        }
    }

    private suspend fun collectCameraStatusUpdates(store: DeviceStore) {
        store.deviceState.cameraStatus.collect { status ->
            roomState.isCameraOpened.set(status == DeviceStatus.ON)
        }
    }

    private suspend fun collectCoGuestConnected(store: CoGuestStore) {
        store.coGuestState.connected.collect { connected ->
            val coreConnected = connected.map { UserInfoConverter.toUserInfo(it) }
            roomState.connected.set(coreConnected)
        }
    }

    private suspend fun collectCoGuestApplicants(store: CoGuestStore) {
        store.coGuestState.applicants.collect { applicants ->
            val coreApplicants = applicants.map { UserInfoConverter.toUserInfo(it) }
            roomState.audienceList.set(coreApplicants)
        }
    }

    private suspend fun collectCoGuestInvitees(store: CoGuestStore) {
        store.coGuestState.invitees.collect { invitees ->
            val coreInvitees = invitees.map { UserInfoConverter.toUserInfo(it) }
            roomState.seatApplicationList.set(coreInvitees)
        }
    }

    private suspend fun collectCurrentBattleInfo(store: BattleStore) {
        store.battleState.currentBattleInfo.collect { battleInfo ->
            roomState.competitionInfo.set(battleInfo)
        }
    }

    private suspend fun collectBattleUsers(store: BattleStore) {
        store.battleState.battleUsers.collect { battlingUsers ->
            val coreBattleUsers = battlingUsers.map { UserInfoConverter.toUserInfo(it) }
            roomState.battlingUserList.set(coreBattleUsers)
        }
    }
}
