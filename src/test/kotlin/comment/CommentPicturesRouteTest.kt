package comment

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.RunningApp
import stubs.backend.BackendServer

/** On a work's comments, 图片 picks the comment's pictures (ImagePickAction), uploaded (PhotoResultHandler kind 4) and sent with it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real bitmaps: the picture picked is a PNG
class CommentPicturesRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun aCommentIsSentWithItsPicture() {
        app.openSignedIn { "comment/index/w84" }
        assertTrue(app.text(), app.tap("图片 0/3"))
        app.settle()
        assertTrue(app.pick(40, 30))
        app.settle()
        assertTrue(app.text(), app.text().contains("图片 1/3"))
        app.type("说点什么", "有图")
        app.tap("发送")
        app.settle()
        val sent = BackendServer.store.rows("comment").single { it["workId"].toString().trim('"') == "w84" }
        assertTrue(sent.toString(), sent["imageList"].toString().contains("/cdn/"))
    }

    /** The picture's copy in the cache (uploadCommentImages) goes once it is uploaded. */
    @Test
    fun anUploadedPictureLeavesNoCopyInTheCache() {
        app.openSignedIn { "comment/index/w84" }
        app.tap("图片 0/3")
        app.settle()
        assertTrue(app.pick(40, 30))
        app.settle()
        assertTrue(app.text(), app.text().contains("图片 1/3"))
        assertEquals(emptyList<String>(), app.activity.cacheDir.list().orEmpty().filter { it.startsWith("comment_img_") })
    }
}
