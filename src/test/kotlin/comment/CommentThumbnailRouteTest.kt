package comment

import android.graphics.Bitmap
import android.graphics.Canvas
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
import java.io.ByteArrayOutputStream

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
            val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(orange) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            BackendServer.files["c1.png"] = Stored("image/png", png.toByteArray())
            BackendServer.store.add("comment", mapOf("workId" to JsonPrimitive("w85"), "content" to JsonPrimitive("看图"),
                "imageList" to JsonPrimitive("""["${BackendServer.root}/cdn/c1.png"]""")), user)
            "comment/index/w85"
        }
        compose.waitUntil(10_000) {
            val screen = app.activity.window.decorView
            val drawn = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888).also { screen.draw(Canvas(it)) }
            IntArray(drawn.width * drawn.height).also { drawn.getPixels(it, 0, drawn.width, 0, 0, drawn.width, drawn.height) }.count { it == orange } > 100
        }
    }
}
