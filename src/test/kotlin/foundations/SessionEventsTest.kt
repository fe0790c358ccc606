package foundations

import app.analytics.EventTracker
import app.session.SessionManager
import com.torvevel.babyfriend.BabyFriendApp
import com.torvevel.babyfriend.core.network.ApiClient
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** The tracker, started with the SDKs, records each change of the user's data in its log. */
@RunWith(RobolectricTestRunner::class)
class SessionEventsTest {
    @Test
    fun aChangeOfTheUsersDataIsLogged() {
        val app = BabyFriendApp.instance!!
        BackendServer.start()
        ApiClient.init(app)
        EventTracker.enabled = false
        app.initSdks()
        SessionManager.refresh()
        val entry = "session_change 第${SessionManager.events.value}次"
        // The tracker collects on its IO scope.
        val deadline = System.currentTimeMillis() + 5000
        while (synchronized(EventTracker.recentLog) { EventTracker.recentLog.none { entry in it } } && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(synchronized(EventTracker.recentLog) { EventTracker.recentLog.any { entry in it } })
    }
}
