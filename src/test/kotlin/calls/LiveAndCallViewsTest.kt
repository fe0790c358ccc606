/*
 * Checks that the kit's views build their child views from store state. Two tests attach a
 * push-mode LiveCoreView to a live ID and then create that live. One then takes and leaves a seat,
 * and the other ends the live. The third test places a video call from alice to bob, has bob
 * accept, and then shows a CallCoreView. The child views are found through descendants. Each
 * LiveVideoView's tag carries the SeatInfo it shows.
 */
package calls

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.room.LiveVideoView
import app.room.engine.RoomEngineManager
import app.util.RoomEngine
import com.tencent.cloud.tuikit.engine.impl.call.TUICallEngineJni
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.call.CallMediaType
import io.trtc.tuikit.atomicxcore.api.call.CallStore
import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import io.trtc.tuikit.atomicxcore.api.live.LiveListStore
import io.trtc.tuikit.atomicxcore.api.live.LiveSeatStore
import io.trtc.tuikit.atomicxcore.api.live.SeatInfo
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.api.view.CallCoreView
import io.trtc.tuikit.atomicxcore.api.view.CoreViewType
import io.trtc.tuikit.atomicxcore.api.view.LiveCoreView
import io.trtc.tuikit.atomicxcore.impl.view.call.CallParticipantView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The kit's public views: a live room shown in a LiveCoreView, a call in a CallCoreView. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveAndCallViewsTest {
    /**
     * ok stays null until a callback runs, so asserting true also shows that the callback
     * happened.
     */
    private class Result : CompletionHandler {
        var ok: Boolean? = null
        override fun onSuccess() { ok = true }
        override fun onFailure(code: Int, desc: String) { ok = false }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns the view and every view beneath it, depth first, with each parent before its
     * children. A view that is not a ViewGroup yields only itself.
     */
    private fun descendants(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { descendants(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun liveRoomShowsItsSeatedHostInTheLiveCoreView() {
        RoomEngine.login(ApplicationProvider.getApplicationContext(), 1400000001, "alice", "sig", null)
        idle()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The live ID is set and the view is attached before the live exists. The seat views
        // checked below therefore come from a live created after the view was already on screen.
        val view = LiveCoreView(activity, viewType = CoreViewType.PUSH_VIEW)
        view.setLiveId("live_view")
        activity.setContentView(view)
        idle()

        val created = Result()
        // An inline handler is used because Result does not implement the LiveInfo success
        // overload. It writes into created.ok.
        LiveListStore.shared().createLive(LiveInfo(liveID = "live_view"), object : io.trtc.tuikit.atomicxcore.api.live.LiveInfoCompletionHandler {
            override fun onSuccess(liveInfo: LiveInfo) { created.ok = true }
            override fun onFailure(code: Int, desc: String) { created.ok = false }
        })
        idle()
        assertEquals(true, created.ok)
        val seated = Result()
        LiveSeatStore.create("live_view").takeSeat(0, seated)
        idle()
        assertEquals(true, seated.ok)

        val videos = descendants(view).filterIsInstance<LiveVideoView>()
        // single makes the test fail unless exactly one video view is tagged with alice's seat.
        val hostVideo = videos.single { (it.tag as? SeatInfo)?.userInfo?.userID == "alice" }
        // The host's seat view previews the local camera; the eight free seats keep placeholders.
        assertSame(hostVideo, RoomEngineManager.getInstance().engine.localVideoView)
        // Free seats carry a SeatInfo whose user ID is empty. Eight such tags plus alice's make
        // nine seat views.
        assertEquals(8, videos.count { (it.tag as? SeatInfo)?.userInfo?.userID == "" })

        LiveSeatStore.create("live_view").leaveSeat(Result())
        idle()
        // After alice leaves the seat, no video view is tagged with her user ID.
        assertTrue(descendants(view).filterIsInstance<LiveVideoView>().none { (it.tag as? SeatInfo)?.userInfo?.userID == "alice" })
    }

    @Test
    fun endedLiveDetachesTheLiveCoreViewFromItsRoom() {
        RoomEngine.login(ApplicationProvider.getApplicationContext(), 1400000001, "alice", "sig", null)
        idle()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = LiveCoreView(activity, viewType = CoreViewType.PUSH_VIEW)
        view.setLiveId("live_ended")
        activity.setContentView(view)
        LiveListStore.shared().createLive(LiveInfo(liveID = "live_ended"), null)
        idle()
        // The observer is set while the view is tied to a live, and it is cleared once that live
        // ends.
        assertNotNull(view.liveCoreViewImplObserver)

        LiveListStore.shared().endLive(null)
        idle()
        assertNull(view.liveCoreViewImplObserver)
    }

    @Test
    fun acceptedVideoCallShowsBothParticipantsInTheCallCoreView() {
        LoginStore.shared.login(ApplicationProvider.getApplicationContext(), 1400000001, "alice", "sig", null)
        // The property is read and its value discarded before any call is placed.
        CallStore.shared.observerState
        idle()
        val placed = Result()
        CallStore.shared.calls(listOf("bob"), CallMediaType.Video, null, placed)
        idle()
        assertEquals(true, placed.ok)
        // bob's acceptance is injected through a static call on the call engine class.
        TUICallEngineJni.remoteAccept("bob")
        idle()

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The view is only created after bob has accepted. It then holds two participant views,
        // and both are attached to the window.
        val view = CallCoreView(activity)
        activity.setContentView(view)
        idle()

        val participants = descendants(view).filterIsInstance<CallParticipantView>()
        assertEquals(2, participants.size)
        assertTrue(participants.all { it.isAttachedToWindow })
        CallStore.shared.hangup(Result())
        idle()
    }
}
