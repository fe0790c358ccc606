package calls

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.room.ErrorCode
import app.util.RoomEngine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.LiveSeatStore
import io.trtc.tuikit.atomicxcore.api.view.LiveCoreView
import io.trtc.tuikit.atomicxcore.impl.view.live.createLive
import live.conference.LiveRoomInfo
import live.conference.RoomInfoCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The live view's deprecated API: a live it creates publishes its room, seats and microphone as LiveData. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeprecatedLiveViewTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun createdLiveFillsTheCoreState() {
        RoomEngine.login(ApplicationProvider.getApplicationContext(), 1400000001, "alice", "sig", null)
        idle()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = LiveCoreView(activity)
        var created: String? = null
        view.createLive(LiveRoomInfo().apply { roomId = "live_old" }, object : RoomInfoCallback {
            override fun onSuccess(roomInfo: LiveRoomInfo) { created = roomInfo.roomId }
            override fun onError(code: ErrorCode, message: String) { created = "error $message" }
        })
        idle()
        assertEquals("live_old", created)
        val state = view.coreStateProvider.roomState
        assertEquals("live_old", state.roomState.roomId.value)

        LiveSeatStore.create("live_old").takeSeat(0, object : CompletionHandler {
            override fun onSuccess() {}
            override fun onFailure(code: Int, desc: String) {}
        })
        idle()
        assertEquals(listOf("alice"), state.coGuestState.seatList.value!!.mapNotNull { it.userId?.ifEmpty { null } })

        view.startMicrophone(null)
        idle()
        assertEquals(false, state.mediaState.isMicrophoneMuted.value)
        assertEquals(true, state.mediaState.isMicrophoneOpened.value)
    }
}
