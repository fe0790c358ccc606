package comment

import android.graphics.Color
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.RunningApp
import stubs.backend.BackendServer
import stubs.backend.Stored

/** On a work's comments, a comment sent with a picture shows its thumbnail (CommentItemContent, d_2.I0). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real bitmaps: the picture is a PNG, the screen is drawn
class CommentThumbnailRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun aCommentShowsItsPicture() {
        val orange = Color.rgb(230, 140, 80)
        app.openSignedIn { user ->
            BackendServer.files["c1.png"] = Stored("image/png", pngOf(orange))
            BackendServer.store.add("comment", mapOf("workId" to JsonPrimitive("w85"), "content" to JsonPrimitive("看图"),
                "imageList" to JsonPrimitive("""["${BackendServer.root}/cdn/c1.png"]""")), user)
            "comment/index/w85"
        }
        compose.waitUntil(10_000) { app.drawnPixels().count { it == orange } > 100 }
    }
}
