/*
 * Sends JSON request strings to APIManager and checks the HybridResponse that each one returns.
 * The calls are a createLive, which must also update LiveListStore, an endLive, and a call with an
 * API name that does not exist. Every response is appended to answers, so answers.last() is the
 * reply to the latest call.
 */
package calls

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.util.RoomEngine
import io.trtc.tuikit.atomicxcore.api.live.LiveListStore
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.APIManager
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The hybrid bridge: a JSON call names an API, APIManager routes it to its store and answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HybridLiveTest {
    /**
     * Drains the main looper so the store work behind each bridge call has finished before its
     * response is checked.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aLiveRoomIsCreatedAndEndedThroughTheBridge() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        RoomEngine.login(context, 1400000001, "alice", "sig", null)
        idle()
        val bridge = APIManager(context)
        val answers = mutableListOf<HybridResponse>()
        bridge.callAPI("""{"api":"createLive","params":{"liveInfo":{"liveID":"live_w","liveName":"Web room"}}}""") { answers += it }
        idle()
        assertEquals(0, answers.last().code)
        // data is read as a map. The string form of its liveInfo entry must contain the live name
        // sent in the request.
        assertTrue(answers.last().data!!["liveInfo"].toString().contains("Web room"))
        assertEquals("Web room", LiveListStore.shared().liveState.currentLive.value.liveName)

        bridge.callAPI("""{"api":"endLive"}""") { answers += it }
        idle()
        assertEquals("endLive" to 0, answers.last().api to answers.last().code)
        // An unknown API name still gets a response. It echoes the name and carries a nonzero
        // code, and no idle runs first, so this reply arrives during callAPI itself.
        bridge.callAPI("""{"api":"noSuchCall"}""") { answers += it }
        assertEquals("noSuchCall", answers.last().api)
        assertTrue(answers.last().code != 0)
    }
}
