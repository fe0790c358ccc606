/*
 * Exercises the older LiveCoreView calls createLive, startMicrophone and addBattleObserver. The
 * first test checks that the room state in the view's coreStateProvider follows the live: its room
 * ID, a seat taken through LiveSeatStore, and the microphone started through the view. The second
 * starts a battle between alice's live_d1 and a second engine logged in as bob. It checks that the
 * battle start reaches the view's observer and its battle state. Each test logs in first and
 * builds a real Activity to supply the view's context.
 */
package calls

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.room.ErrorCode
import app.util.ResultCallback
import app.util.RoomEngine
import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager
import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineJni
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.BattleConfig
import io.trtc.tuikit.atomicxcore.api.live.BattleInfo
import io.trtc.tuikit.atomicxcore.api.live.BattleRequestCallback
import io.trtc.tuikit.atomicxcore.api.live.BattleStore
import io.trtc.tuikit.atomicxcore.api.live.LiveSeatStore
import io.trtc.tuikit.atomicxcore.api.live.deprecated.LiveCoreViewDefine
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

/** The live view's deprecated API: a live it creates publishes its room, seats and microphone as LiveData, and its battle reaches the view's observers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeprecatedLiveViewTest {
    /**
     * Runs everything queued on the main looper, so the posted callbacks and LiveData updates have
     * happened before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun createdLiveFillsTheCoreState() {
        RoomEngine.login(ApplicationProvider.getApplicationContext(), 1400000001, "alice", "sig", null)
        idle()
        // Robolectric builds and starts a plain Activity, and the LiveCoreView is created with it
        // as its context.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = LiveCoreView(activity)
        var created: String? = null
        // created stays null until a callback runs. On failure it holds "error " followed by the
        // message, so a failed assert shows which path ran.
        view.createLive(LiveRoomInfo().apply { roomId = "live_old" }, object : RoomInfoCallback {
            override fun onSuccess(roomInfo: LiveRoomInfo) { created = roomInfo.roomId }
            override fun onError(code: ErrorCode, message: String) { created = "error $message" }
        })
        idle()
        assertEquals("live_old", created)
        val state = view.coreStateProvider.roomState
        assertEquals("live_old", state.roomState.roomId.value)

        // The seat is taken through the store, not the view. The assert below therefore shows that
        // the view's state follows store changes in the same room.
        LiveSeatStore.create("live_old").takeSeat(0, object : CompletionHandler {
            override fun onSuccess() {}
            override fun onFailure(code: Int, desc: String) {}
        })
        idle()
        // seatList is LiveData, which is why !! is used. Seats whose userId is null or empty are
        // dropped, so with only seat 0 taken the result is just alice.
        assertEquals(listOf("alice"), state.coGuestState.seatList.value!!.mapNotNull { it.userId?.ifEmpty { null } })

        // Starts the microphone with no callback. After idle, the media state reports it as opened
        // and not muted.
        view.startMicrophone(null)
        idle()
        assertEquals(false, state.mediaState.isMicrophoneMuted.value)
        assertEquals(true, state.mediaState.isMicrophoneOpened.value)
    }

    @Test
    fun battleEventsReachTheViewsBattleObservers() {
        RoomEngine.login(ApplicationProvider.getApplicationContext(), 1400000001, "alice", "sig", null)
        idle()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = LiveCoreView(activity)
        view.createLive(LiveRoomInfo().apply { roomId = "live_d1" }, object : RoomInfoCallback {
            override fun onSuccess(roomInfo: LiveRoomInfo) {}
            override fun onError(code: ErrorCode, message: String) {}
        })
        idle()
        val started = mutableListOf<String>()
        val observer = object : LiveCoreViewDefine.BattleObserver {
            // Records the ID of each battle start delivered to this observer.
            override fun onBattleStarted(battleInfo: TUILiveBattleManager.BattleInfo) { started += battleInfo.battleId }
        }
        view.addBattleObserver(observer)

        val bob = TUIRoomEngineJni()
        bob.login(1400000001, "bob", "sig", null)
        bob.enterRoom("live_d2", 4)
        var battleID = ""
        // Requests a battle with duration 60 against bob, with a timeout of 10. battleID is only
        // filled if the success callback runs before acceptBattle below reads it, so this request
        // must answer during the call.
        BattleStore.create("live_d1").requestBattle(BattleConfig(duration = 60), listOf("bob"), 10, object : BattleRequestCallback {
            override fun onSuccess(battleInfo: BattleInfo, resultMap: Map<String, Int>) { battleID = battleInfo.battleID }
            override fun onError(code: Int, desc: String) {}
        })
        // bob accepts that battle ID on his own engine. After idle, the start event has reached
        // the view's observer, and battleState holds the same ID.
        bob.u().acceptBattle(battleID, object : ResultCallback {
            override fun onSuccess() {}
            override fun onError(error: ErrorCode, message: String) {}
        })
        idle()
        assertEquals(listOf(battleID), started)
        assertEquals(battleID, view.coreStateProvider.roomState.battleState.battleId.value)
        // bob leaves live_d2. Alice's live_d1 is not ended in this test.
        bob.exitRoom()
    }
}
