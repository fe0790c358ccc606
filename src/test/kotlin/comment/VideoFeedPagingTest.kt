/*
 * Seeds twelve works for the signed-in user and opens the video feed at the last one, recording
 * the HTTP log around the opening and, separately, around ten upward swipes. Only lines starting
 * with "-->", the request lines, are counted. The opening must ask for the first page with
 * inputWorkId exactly once. The swipes must ask for pageNum=2, after which 视频2 shows among the
 * screen's lines.
 */
package comment

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.RunningApp
import start.httpLog
import stubs.backend.BackendServer

/** The video feed loads its first page once, and its next page (SearchWorkLoader, through LoadMoreCheck) when swiped near its end. */
@RunWith(RobolectricTestRunner::class)
class VideoFeedPagingTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun swipingToTheFirstPagesEndAddsTheSecond() {
        val opened = httpLog {
            app.openSignedIn { user ->
                val ids = (1..12).map { n -> BackendServer.store.add("work", mapOf("description" to JsonPrimitive("视频$n"),
                    "videoUrl" to JsonPrimitive("""{"url":"$n.mp4","videoCover":"$n.jpg"}""")), user)["id"].toString().trim('"') }
                "video/feed/${ids.last()}"
            }
        }
        // A count rather than any() also catches a feed that asks for its first page twice while
        // opening, since both 0 and 2 fail.
        assertEquals(1, opened.count { it.startsWith("-->") && "inputWorkId" in it && "pageNum=1" in it })
        // Each swipe is followed by settle so the pager lands, and any load it starts finishes,
        // before the next swipe. This log holds only the swipes' traffic.
        val swiped = httpLog { repeat(10) { compose.onAllNodes(hasScrollAction()).onFirst().performTouchInput { swipeUp() }; app.settle() } }
        assertTrue(swiped.joinToString("\n"), swiped.any { it.startsWith("-->") && "pageNum=2" in it })
        assertTrue(app.text(), "视频2" in app.text().lines())
    }
}
