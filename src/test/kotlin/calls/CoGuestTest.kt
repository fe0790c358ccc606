/*
 * Runs one co-guest round trip under Robolectric. Alice logs in and creates live_g, a remote user
 * bob enters and applies for a seat, and the host accepts him. After each store call that posts
 * work, the main looper is drained, so callbacks and state flows settle before the asserts read
 * them. The nested Result and Answer objects keep what their callbacks delivered, so the asserts
 * can read those values afterwards.
 */
package calls

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.room.ErrorCode
import app.room.engine.RoomEngineManager
import app.util.RoomEngine
import app.util.ThreeStringErrorCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.CoGuestStore
import io.trtc.tuikit.atomicxcore.api.live.HostListener
import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import io.trtc.tuikit.atomicxcore.api.live.LiveInfoCompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.LiveListStore
import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo
import io.trtc.tuikit.atomicxcore.api.live.StopLiveCompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.SuspendStatus
import live.conference.StopLiveStatistics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Co-guests through the co-guest store on the room engine stand-in: a viewer applies for a seat, the host accepts, the viewer sits. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoGuestTest {
    /**
     * Handles all three completion interfaces, so one type fits createLive, acceptApplication and
     * endLive. ok stays null until a callback fires, so asserting true or false also shows that a
     * callback ran. code keeps the failure code and stays 0 on success.
     */
    private class Result : CompletionHandler, LiveInfoCompletionHandler, StopLiveCompletionHandler {
        var ok: Boolean? = null
        var code = 0
        override fun onSuccess() { ok = true }
        override fun onSuccess(liveInfo: LiveInfo) { ok = true }
        override fun onSuccess(statistics: StopLiveStatistics) { ok = true }
        override fun onFailure(code: Int, desc: String) { ok = false; this.code = code }
    }

    /**
     * Keeps one word for whichever of the five outcomes reached the applicant. It starts empty, so
     * a request that is never answered leaves it empty.
     */
    private class Answer : ThreeStringErrorCallback {
        var answer = ""
        override fun onAccepted(requestId: String, userId: String) { answer = "accepted" }
        override fun onRejected(requestId: String, userId: String, message: String) { answer = "rejected" }
        override fun onCancelled(requestId: String, userId: String) { answer = "cancelled" }
        override fun onTimeout(requestId: String, userId: String) { answer = "timeout" }
        override fun onError(userId: String, roomId: String, errorCode: ErrorCode, message: String) { answer = "error" }
    }

    /**
     * Runs every task queued on Robolectric's paused main looper. Without this, posted callbacks
     * and state updates would not have run by the time the asserts read them.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun acceptedApplicationPutsTheGuestOnASeat() {
        RoomEngine.login(ApplicationProvider.getApplicationContext(), 1400000001, "alice", "sig", null)
        idle()
        // The store and its host listener are set up before the live exists and before bob
        // applies. received therefore collects the user ID of every application made to live_g.
        val guests = CoGuestStore.create("live_g")
        val received = mutableListOf<String>()
        guests.addHostListener(object : HostListener() {
            override fun onGuestApplicationReceived(guestUser: LiveUserInfo) { received += guestUser.userID }
        })
        LiveListStore.shared().createLive(LiveInfo(liveID = "live_g", maxSeatCount = 4), Result())
        idle()

        val engine = RoomEngineManager.getInstance().engine
        engine.remoteEnterRoom("bob")
        val bob = Answer()
        // bob applies for seat 2 and passes his own Answer. Once the looper drains, the host
        // listener and the applicants list both show only bob.
        engine.remoteApplyForSeat("bob", 2, bob)
        idle()
        assertEquals(listOf("bob"), received)
        assertEquals(listOf("bob"), guests.coGuestState.applicants.value.map { it.userID })

        val nobody = Result()
        // carol never applied, so accepting her fails with the FAILED code. The assert runs
        // without idle, so this failure has to be reported during the call itself.
        guests.acceptApplication("carol", nobody)
        assertEquals(ErrorCode.FAILED.code, nobody.code)

        val accepted = Result()
        // Accepting bob answers his pending request. His Answer becomes accepted, he leaves
        // applicants, and he appears in connected with suspendStatus NONE.
        guests.acceptApplication("bob", accepted)
        idle()
        assertEquals(true, accepted.ok)
        assertEquals("accepted", bob.answer)
        assertEquals(emptyList<String>(), guests.coGuestState.applicants.value.map { it.userID })
        assertEquals(true, guests.coGuestState.connected.value.any { it.userID == "bob" })
        assertEquals(SuspendStatus.NONE, guests.coGuestState.connected.value.first { it.userID == "bob" }.suspendStatus)
        // Ends live_g and drains the looper before the test returns.
        LiveListStore.shared().endLive(Result())
        idle()
    }
}
