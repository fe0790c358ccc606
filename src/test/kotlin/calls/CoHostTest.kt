/*
 * Connects two hosted rooms. Alice hosts live_h1 through the stores after logging in. Bob uses a
 * separate engine object that logs in and enters live_h2 directly. Alice's co-host store sends a
 * request that bob's connection listener receives, bob accepts it through his engine, and the test
 * checks that the invitation becomes a connected pair and that exiting clears it. The request,
 * accept and exit asserts run without draining the looper, so those steps must finish during the
 * calls themselves.
 */
package calls

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.room.ErrorCode
import app.util.ResultCallback
import app.util.RoomEngine
import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager.ConnectionUser
import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineJni
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.CoHostLayoutTemplate
import io.trtc.tuikit.atomicxcore.api.live.CoHostListener
import io.trtc.tuikit.atomicxcore.api.live.CoHostStatus
import io.trtc.tuikit.atomicxcore.api.live.CoHostStore
import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import io.trtc.tuikit.atomicxcore.api.live.LiveListStore
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo
import live.ConnectionListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Co-hosting through the co-host store on the connection stand-in: a host asks another room's host, who accepts; both rooms are connected until one exits. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoHostTest {
    /**
     * ok stays null until a callback runs, so asserting true also shows that the handler was
     * called.
     */
    private class Result : CompletionHandler {
        var ok: Boolean? = null
        override fun onSuccess() { ok = true }
        override fun onFailure(code: Int, desc: String) { ok = false }
    }

    /**
     * Drains the main looper so that posted login and createLive work has run before the test
     * continues.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun twoHostsConnectAndOneExits() {
        RoomEngine.login(ApplicationProvider.getApplicationContext(), 1400000001, "alice", "sig", null)
        idle()
        // The listener is added before live_h1 is created. accepted collects the live ID of each
        // invitee whose acceptance reaches alice's store.
        val coHost = CoHostStore.create("live_h1")
        val accepted = mutableListOf<String>()
        coHost.addCoHostListener(object : CoHostListener() {
            override fun onCoHostRequestAccepted(invitee: SeatUserInfo) { accepted += invitee.liveID }
        })
        LiveListStore.shared().createLive(LiveInfo(liveID = "live_h1"), null)
        idle()

        // bob hosts live_h2 on an engine of his own
        val bob = TUIRoomEngineJni()
        bob.login(1400000001, "bob", "sig", null)
        bob.enterRoom("live_h2", 4)
        val asked = mutableListOf<String>()
        // The listener registered on bob's engine records the room ID of each inviter asking
        // live_h2 to connect.
        bob.v().addObserver(object : ConnectionListener() {
            override fun onConnectionRequestReceived(inviter: ConnectionUser, inviteeList: List<ConnectionUser>, extensionInfo: String) { asked += inviter.roomId }
        })

        val requested = Result()
        // Uses the first layout template, a timeout of 10 and an empty extension string. While the
        // request is pending, live_h2 is listed as an invitee rather than as connected.
        coHost.requestHostConnection("live_h2", CoHostLayoutTemplate.values().first(), 10, "", requested)
        assertEquals(true, requested.ok)
        assertEquals(listOf("live_h1"), asked)
        assertEquals(listOf("live_h2"), coHost.coHostState.invitees.value.map { it.liveID })

        var bobAccepted = false
        // bob accepts the request from live_h1. Afterwards the invitee list is empty, the status
        // is CONNECTED, and connected holds both rooms, with bob as the user of live_h2.
        bob.v().accept("live_h1", object : ResultCallback {
            override fun onSuccess() { bobAccepted = true }
            override fun onError(error: ErrorCode, message: String) {}
        })
        assertEquals(true, bobAccepted)
        assertEquals(listOf("live_h2"), accepted)
        assertEquals(emptyList<String>(), coHost.coHostState.invitees.value.map { it.liveID })
        assertEquals(CoHostStatus.CONNECTED, coHost.coHostState.coHostStatus.value)
        assertEquals(setOf("live_h1", "live_h2"), coHost.coHostState.connected.value.map { it.liveID }.toSet())
        assertEquals("bob", coHost.coHostState.connected.value.first { it.liveID == "live_h2" }.userID)

        val exited = Result()
        // Exiting clears the link on alice's side: the status returns to DISCONNECTED and
        // connected becomes empty.
        coHost.exitHostConnection(exited)
        assertEquals(true, exited.ok)
        assertEquals(CoHostStatus.DISCONNECTED, coHost.coHostState.coHostStatus.value)
        assertEquals(emptyList<SeatUserInfo>(), coHost.coHostState.connected.value)
        // bob leaves live_h2 and alice ends live_h1, and the looper is drained last.
        bob.exitRoom()
        LiveListStore.shared().endLive(null)
        idle()
    }
}
