package comment

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
}
