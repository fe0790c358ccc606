/*
 * Seeds one work and opens the feed at it, then taps 点赞 and 收藏 in turn. After settling, each
 * button's text must switch to 已赞 and 已收藏, and the like must also reach the store as a relation to
 * the work.
 */
package comment

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.RunningApp
import stubs.backend.BackendServer

/** A video of the feed (video/feed/{workId}) liked and kept among the favourites in the running app (ToggleIdHandler 2 and 1). */
@RunWith(RobolectricTestRunner::class)
class VideoToggleRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun aVideoIsLikedAndKept() {
        lateinit var work: String
        app.openSignedIn { user ->
            work = BackendServer.store.add("work", mapOf("description" to JsonPrimitive("追球的小黑"),
                "videoUrl" to JsonPrimitive("""{"url":"ball.mp4","videoCover":"ball.jpg"}""")), user)["id"].toString().trim('"')
            "video/feed/$work"
        }

        assertTrue(app.tap("点赞"))
        app.settle()
        assertTrue(app.text(), app.text().contains("已赞"))
        // The stored relation is checked as well as the label, so a like that only changes the
        // screen fails here.
        assertTrue(BackendServer.store.relationsTo("like", work).isNotEmpty())
        assertTrue(app.tap("收藏"))
        app.settle()
        assertTrue(app.text(), app.text().contains("已收藏"))
    }
}
