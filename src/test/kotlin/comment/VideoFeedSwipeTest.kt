package comment

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.RunningApp
import stubs.backend.BackendServer

/** The video feed plays the page its pager settles on (ItemFlowCollector): a swipe up starts the next video and stops the first. */
@RunWith(RobolectricTestRunner::class)
class VideoFeedSwipeTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    /** The urls of the feed's players that were started (a released or never started player is back at state 0). */
    private fun playing(): List<String> = app.videoPlayers().filter { it.currentState != 0 }.map { it.tag.toString() }

    @Test
    fun swipingUpPlaysTheNextVideo() {
        app.openSignedIn { user ->
            fun video(content: String) = BackendServer.store.add("work", mapOf("description" to JsonPrimitive(content),
                "videoUrl" to JsonPrimitive("""{"url":"$content.mp4","videoCover":"$content.jpg"}""")), user)["id"].toString().trim('"')
            val first = video("清晨散步")
            video("午后洗澡")
            "video/feed/$first"
        }
        assertEquals(listOf("清晨散步.mp4"), playing())

        compose.onAllNodes(hasScrollAction()).onFirst().performTouchInput { swipeUp() }
        app.settle()
        assertEquals(listOf("午后洗澡.mp4"), playing())
    }
}
