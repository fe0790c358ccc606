package calls

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.room.engine.RoomEngineManager
import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import com.tencent.cloud.tuikit.engine.impl.call.TUICallEngineJni
import com.tencent.qcloud.tim.push.TIMPushManager
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.call.CallEndReason
import io.trtc.tuikit.atomicxcore.api.call.CallInfo
import io.trtc.tuikit.atomicxcore.api.call.CallListener
import io.trtc.tuikit.atomicxcore.api.call.CallMediaType
import io.trtc.tuikit.atomicxcore.api.call.CallParticipantStatus
import io.trtc.tuikit.atomicxcore.api.call.CallStore
import io.trtc.tuikit.atomicxcore.api.device.AudioRoute
import io.trtc.tuikit.atomicxcore.api.device.DeviceFocusOwner
import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Calls and devices through the stores, on the call and room engine stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallsAndDevicesTest {
    /**
     * Records a CompletionHandler outcome. ok stays null until a callback runs, so
     * assertEquals(true, ...) also fails when no callback came. code keeps the failure code.
     */
    private class Result : CompletionHandler {
        var ok: Boolean? = null
        var code = 0
        override fun onSuccess() { ok = true }
        override fun onFailure(code: Int, desc: String) { ok = false; this.code = code }
    }

    /**
     * Collects the media type of each received call and the reason of each ended call, in arrival
     * order.
     */
    private class Ends : CallListener() {
        val received = mutableListOf<CallMediaType>()
        val ended = mutableListOf<CallEndReason>()
        override fun onCallReceived(callId: String, mediaType: CallMediaType, userData: String) { received += mediaType }
        override fun onCallEnded(callId: String, mediaType: CallMediaType, reason: CallEndReason, userId: String) { ended += reason }
    }

    /**
     * This is a getter, so every use reads CallStore.shared afresh.
     */
    private val store get() = CallStore.shared
    /**
     * JUnit builds one instance per test, so each test gets a fresh Ends whose lists start empty.
     */
    private val ends = Ends()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun logIn() {
        LoginStore.shared.login(ApplicationProvider.getApplicationContext(), 1400000001, "alice", "sig", null)
        store.addListener(ends)
        idle()
    }

    @Test
    fun placeAudioCallThenHangUp() {
        val placed = Result()
        // alice is in the invitee list as well, yet inviteeIds holds only bob, so the caller is
        // left out. Her own status stays Waiting until bob answers.
        store.calls(listOf("bob", "alice"), CallMediaType.Audio, null, placed)
        idle()
        assertEquals(true, placed.ok)
        assertEquals(setOf("bob"), store.observerState.activeCall.value.inviteeIds)
        assertEquals("alice", store.observerState.activeCall.value.inviterId)
        assertEquals(CallParticipantStatus.Waiting, store.observerState.selfInfo.value.status)

        // remoteAccept plays bob accepting. alice's status becomes Accept and the call gets a
        // non-empty id.
        TUICallEngineJni.remoteAccept("bob")
        idle()
        assertEquals(CallParticipantStatus.Accept, store.observerState.selfInfo.value.status)
        assertTrue(store.observerState.activeCall.value.callId.isNotEmpty())

        val hungUp = Result()
        // Hanging up reports Hangup to the listener and resets activeCall to a default CallInfo
        // and alice's status to None.
        store.hangup(hungUp)
        idle()
        assertEquals(true, hungUp.ok)
        assertEquals(listOf(CallEndReason.Hangup), ends.ended)
        assertEquals(CallInfo(), store.observerState.activeCall.value)
        assertEquals(CallParticipantStatus.None, store.observerState.selfInfo.value.status)
    }

    @Test
    fun callingOnlyYourselfFailsAndPlacesNoCall() {
        val placed = Result()
        // With alice as the only invitee, the placement fails with code -1202 and activeCall stays
        // at its default.
        store.calls(listOf("alice"), CallMediaType.Video, null, placed)
        idle()
        assertEquals(false, placed.ok)
        assertEquals(-1202, placed.code)
        assertEquals(CallInfo(), store.observerState.activeCall.value)
    }

    @Test
    fun acceptIncomingVideoCallThenPeerHangsUp() {
        // receiveCall plays bob inviting alice to a video call. The Video media type reaches both
        // onCallReceived and activeCall.
        TUICallEngineJni.receiveCall("bob", listOf("alice"), TUICallDefine.MediaType.Video)
        idle()
        assertEquals(listOf(CallMediaType.Video), ends.received)
        assertEquals("bob", store.observerState.activeCall.value.inviterId)
        assertEquals(CallMediaType.Video, store.observerState.activeCall.value.mediaType)

        val accepted = Result()
        store.accept(accepted)
        idle()
        assertEquals(true, accepted.ok)
        assertEquals(CallParticipantStatus.Accept, store.observerState.selfInfo.value.status)
        assertEquals("bob", store.observerState.activeCall.value.inviterId)

        // bob hanging up ends alice's call with reason Hangup and clears activeCall.
        TUICallEngineJni.remoteHangup("bob")
        idle()
        assertEquals(listOf(CallEndReason.Hangup), ends.ended)
        assertEquals(CallInfo(), store.observerState.activeCall.value)
    }

    @Test
    fun declineIncomingCall() {
        TUICallEngineJni.receiveCall("bob", listOf("alice"), TUICallDefine.MediaType.Audio)
        idle()
        val rejected = Result()
        // Rejecting ends the call with Reject and sets the status to None. An accept afterwards,
        // with no call active, fails.
        store.reject(rejected)
        idle()
        assertEquals(true, rejected.ok)
        assertEquals(listOf(CallEndReason.Reject), ends.ended)
        assertEquals(CallParticipantStatus.None, store.observerState.selfInfo.value.status)

        val again = Result()
        store.accept(again)
        idle()
        assertEquals(false, again.ok)
    }

    @Test
    fun voipPushAfterWakeUpRingsTheCall() {
        // TIMPush's broadcast reaches the app's manifest receiver (app.call.PushReceiver).
        TIMPushManager.getInstance().notifyVoipPush(ApplicationProvider.getApplicationContext(),
            """{"inviter":"bob","inviteeList":["alice"],"callType":2}""")
        idle()
        assertEquals(listOf(CallMediaType.Video), ends.received)
        assertEquals("bob", store.observerState.activeCall.value.inviterId)
        store.reject(Result())
        idle()
    }

    @Test
    fun switchCameraMicrophoneAndSpeaker() {
        val devices = DeviceStore.shared()
        // Focus is set before any device is opened. The CALL focus case, which opens through the
        // call engine, is covered by the last test.
        devices.setFocus(DeviceFocusOwner.LIVE)
        val state = devices.deviceState

        val mic = Result()
        devices.openLocalMicrophone(mic)
        val camera = Result()
        // false asks for the rear camera, so isFrontCamera reads false until switchCamera(true).
        devices.openLocalCamera(false, camera)
        idle()
        assertEquals(true, mic.ok)
        assertEquals(true, camera.ok)
        assertEquals(DeviceStatus.ON, state.microphoneStatus.value)
        assertEquals(DeviceStatus.ON, state.cameraStatus.value)
        assertFalse(state.isFrontCamera.value)

        // switchCamera and setAudioRoute take effect without an idle, because the assertions read
        // the state right after them.
        devices.switchCamera(true)
        devices.setAudioRoute(AudioRoute.EARPIECE)
        assertTrue(state.isFrontCamera.value)
        assertEquals(AudioRoute.EARPIECE, state.currentAudioRoute.value)

        // Closing both devices and then idling turns both statuses OFF.
        devices.closeLocalMicrophone()
        devices.closeLocalCamera()
        idle()
        assertEquals(DeviceStatus.OFF, state.microphoneStatus.value)
        assertEquals(DeviceStatus.OFF, state.cameraStatus.value)
    }

    @Test
    fun outputVolumeSetsThePlayoutVolume() {
        DeviceStore.shared().setOutputVolume(30)
        // The playoutVolume of the object returned by D() must equal the 30 passed in, while the
        // capture volume stays at 100.
        val cloud = RoomEngineManager.getInstance().engine.D()
        assertEquals(30, cloud.playoutVolume)
        assertEquals(100, cloud.audioEffectManager.voiceCaptureVolume)
    }

    @Test
    fun microphoneInACallOpensThroughTheCallEngine() {
        val devices = DeviceStore.shared()
        // With CALL focus the microphone still reports success and ON. The test ends by resetting
        // the store and setting NONE focus, so later uses of DeviceStore.shared() do not start
        // with CALL focus.
        devices.setFocus(DeviceFocusOwner.CALL)
        val mic = Result()
        devices.openLocalMicrophone(mic)
        idle()
        assertEquals(true, mic.ok)
        assertEquals(DeviceStatus.ON, devices.deviceState.microphoneStatus.value)
        devices.reset()
        devices.setFocus(DeviceFocusOwner.NONE)
    }
}
