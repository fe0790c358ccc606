/*
 * Keeps a deprecated CoreState in step with the newer live stores. At construction a main-thread
 * coroutine runs a setup step, which is handed this binder and that coroutine's scope. Each sync
 * or collect method subscribes one store flow to a collector that is given this binder and writes
 * into roomState. updateRoomState copies a LiveInfo's ID, owner and seat limit into the room part.
 * Cancelling job ends the setup coroutine and any child coroutines started in its scope.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import androidx.lifecycle.MutableLiveData
import app.util.UserInfo2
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
    /**
     * Shared output of the collectors; its LiveData fields are written through MutableLiveData
     * casts, as in updateRoomState.
     */
    internal val roomState = LiveCoreViewDefine.CoreState()
    internal var job: Job
    internal var roomId = ""
    init {
        // Collection runs on the main dispatcher, so the LiveData value writes happen on the main
        // thread. The live list and the device are followed from the start; a live's own stores
        // (seats, co-guests, co-hosts, battle) once its ID is known (LiveStoresInitializer).
        job = CoroutineScope(Dispatchers.Main).launch{
            // The scope passed in belongs to the launched coroutine, so coroutines started from it
            // become children of job.
            StoreSetupCoroutine(this@LiveStoreBinder).invoke(this)
        }
    }


    internal suspend fun syncLiveList(store: LiveListStore) {
        // collect suspends the calling coroutine for as long as the flow keeps emitting, so each
        // sync or collect method needs its own coroutine to run alongside the others.
        store.liveState.currentLive.collect(RoomInfoCollector(this))
    }

    /**
     * Uses the LiveData value setter, which Android requires to run on the main thread, so callers
     * must already be there, as the Main-dispatched collection is.
     */
    fun updateRoomState(liveInfo: LiveInfo) {
        (roomState.roomState.roomId as MutableLiveData<String>).value = liveInfo.liveID
        (roomState.roomState.ownerInfo as MutableLiveData<UserInfo2>).value =
            UserInfoConverter.toUserInfo(liveInfo.liveOwner)
        (roomState.roomState.maxCoGuestCount as MutableLiveData<Int>).value = liveInfo.maxSeatCount
    }

    // Each store's flow goes to the collector that writes its part of roomState.
    internal suspend fun syncSeatStore(store: LiveSeatStore) {
        store.liveSeatState.seatList.collect(SeatStateCollector(this))
    }

    /**
     * Co-host state is followed as three separate flows, each collect holding its own coroutine.
     */
    internal suspend fun collectCoHostConnected(store: CoHostStore) {
        store.coHostState.connected.collect(ConnectedUserCollector(this))
    }

    internal suspend fun collectCoHostInvitees(store: CoHostStore) {
        store.coHostState.invitees.collect(SentConnectionRequestCollector(this))
    }

    internal suspend fun collectCoHostApplicant(store: CoHostStore) {
        store.coHostState.applicant.collect(ConnectionRequestCollector(this))
    }

    internal suspend fun syncFrontCamera(store: DeviceStore) {
        store.deviceState.isFrontCamera.collect(FrontCameraCollector(this))
    }

    /**
     * cameraStatus is collected here and again in syncCameraStatusUpdates; each collection
     * receives the flow's values independently of the other.
     */
    internal suspend fun syncCameraStatus(store: DeviceStore) {
        store.deviceState.cameraStatus.collect(CameraStatusCollector2(this))
    }

    internal suspend fun syncMicrophoneStatus(store: DeviceStore) {
        store.deviceState.microphoneStatus.collect(MicrophoneStatusCollector(this))
    }

    internal suspend fun syncCameraStatusUpdates(store: DeviceStore) {
        store.deviceState.cameraStatus.collect(CameraStatusCollector3(this))
    }

    internal suspend fun syncCoGuestStore(store: CoGuestStore) {
        store.coGuestState.connected.collect(AudienceListCollector(this))
    }

    internal suspend fun collectCoGuestApplicants(store: CoGuestStore) {
        store.coGuestState.applicants.collect(ApplicantListCollector(this))
    }

    internal suspend fun collectCoGuestInvitees(store: CoGuestStore) {
        store.coGuestState.invitees.collect(InviteeListCollector(this))
    }

    internal suspend fun collectCurrentBattleInfo(store: BattleStore) {
        store.battleState.currentBattleInfo.collect(BattleIdCollector(this))
    }

    internal suspend fun collectBattleUsers(store: BattleStore) {
        store.battleState.battleUsers.collect(BattlingUserListCollector(this))
    }
}
