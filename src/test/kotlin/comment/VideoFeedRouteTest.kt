package comment

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import kotlinx.serialization.json.JsonPrimitive
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.httpLog
import java.io.File
import java.time.Duration
import start.RunningApp
import stubs.backend.BackendServer

/** The video feed (video/feed/{workId}) opened in the running app starts at its work, and its topic opens the topic's page under its title. */
@RunWith(RobolectricTestRunner::class)
class VideoFeedRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun feedStartsAtItsWorkAndItsTopicOpensTheTopicPage() {
        app.openSignedIn { user ->
            val topic = BackendServer.store.rows("topic").single { it["topicTitle"].toString().trim('"') == "遛狗日常" }
            fun video(content: String) = BackendServer.store.add("work", mapOf("description" to JsonPrimitive(content), "topicId" to topic["topicId"]!!,
                "videoUrl" to JsonPrimitive("""{"url":"$content.mp4","videoCover":"$content.jpg"}""")), user)["id"].toString().trim('"')
            val first = video("清晨散步")
            video("午后洗澡")
            "video/feed/$first"
        }

        assertTrue(app.text(), app.text().contains("清晨散步"))
        assertTrue(app.tap("#遛狗日常"))
        app.settle()
        assertEquals("comment/topDetail/{workId}", app.route())
        assertTrue(app.text(), app.text().lines().contains("遛狗日常"))
    }

    /** A video counts as watched (its view request) after 3 s of its playback, not when its page shows (pollPlaybackPosition). */
    @Test
    fun theViewIsSentAfterThreeSecondsOfPlayback() {
        var work = ""
        val shown = httpLog {
            app.openSignedIn { user ->
                val url = "file://" + app.clip(File.createTempFile("walk", ".mp4").apply { deleteOnExit() }).path
                work = BackendServer.store.add("work", mapOf("description" to JsonPrimitive("清晨散步"),
                    "videoUrl" to JsonPrimitive("""{"url":"$url","videoCover":"walk.jpg"}""")), user)["id"].toString().trim('"')
                "video/feed/$work"
            }
        }
        fun viewed(log: List<String>) = log.any { it.startsWith("<-- 200") && "/system/config/configKey/$work " in it }
        assertTrue(shown.joinToString("\n"), !viewed(shown))
        // 4 s of app time pass (the main looper's and the composition's clocks), the player's thread keeping up with them
        val played = httpLog {
            repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); compose.mainClock.advanceTimeBy(100); Thread.sleep(100) }
            app.settle()
        }
        assertTrue(played.joinToString("\n"), viewed(played))
    }
}
