package knowledge

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import comment.openSignedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.RunningApp
import stubs.backend.BackendServer
import java.io.File

/** In the post editor, 拍照 asks for the camera (the permission dialog, ToggleAction), takes a photo and posts it. */
@RunWith(RobolectricTestRunner::class)
class CameraPublishRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun aPhotoTakenWithTheCameraIsPosted() {
        app.openSignedIn { "publish/new" }
        app.type("标题", "刚拍的")
        assertTrue(app.tap("拍照"))
        app.settle()
        assertTrue(app.text(), app.text().contains("申请相机权限"))
        assertTrue(app.tap("允许"))
        val capture = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // The camera writes the photo where the editor asked (a file of the cache, named in the content URI).
        val output = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        File(app.activity.cacheDir, output.lastPathSegment!!).writeBytes(ByteArray(64) { it.toByte() })
        shadowOf(app.activity).receiveResult(capture.intent, android.app.Activity.RESULT_OK, Intent())
        app.settle()
        app.tap("发布")
        app.settle()

        val posted = BackendServer.store.rows("work").single { it["title"].toString().trim('"') == "刚拍的" }
        assertTrue(posted.toString(), posted["contentUrl"].toString().contains("/cdn/"))
    }
}
