/*
 * Seeds a work by a new user 小橘 whose contentUrl is a JSON list holding one image URL kept by the
 * backend. It checks that the post page shows the author's nickname as a line of its own and draws
 * the picture's exact colour. It then follows the author and reopens the route, so that 已关注 comes
 * from a fresh load and not from the state left by the tap.
 */
package comment

import android.graphics.Color
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.RunningApp
import stubs.backend.BackendServer
import stubs.backend.Part

/** comment/index/{workId}: a post shows its pictures (its contentUrl) and its author (UserHeaderComposable kind 1), followed or not. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is drawn
class PostHeaderRouteTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app by lazy { RunningApp(compose) }
    @After fun close() = app.close()

    @Test
    fun aPostShowsItsPictureAndItsAuthor() {
        val orange = Color.rgb(230, 140, 80)
        var route = ""
        app.openSignedIn {
            // keep returns the URL the backend serves the PNG from; it goes into contentUrl with
            // type 0.
            val url = BackendServer.keep("cat.png", Part("cat.png", "image/png", pngOf(orange)))
            // The id is turned to Long because store.add takes the author as a Long?.
            val author = BackendServer.store.add("user", mapOf("nickName" to JsonPrimitive("小橘")), null)["userId"].toString().trim('"').toLong()
            val work = BackendServer.store.add("work", mapOf("title" to JsonPrimitive("晒猫"), "contentUrl" to JsonPrimitive("[{\"url\":\"$url\",\"type\":0}]")), author)
            route = "comment/index/" + work["workId"].toString().trim('"')
            route
        }
        assertTrue(app.text(), app.text().lines().contains("小橘"))
        // An exact colour match works because the PNG is one solid colour and drawing is native.
        // The pixel must appear somewhere in the window.
        assertTrue("the picture is not drawn", orange in app.drawnPixels())
        // its author followed, the post reopens with 已关注
        assertTrue(app.tap("关注"))
        app.settle()
        // Reopening the same route reloads the post from the backend.
        app.open(route)
        app.settle()
        assertTrue(app.text(), app.text().contains("已关注"))
    }
}
