package adoption

import android.app.Activity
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
import java.io.File

/** lostpet/add's 拍照 tile: the photo the camera writes is uploaded by CaptureResultHandler and listed on the form. */
@RunWith(RobolectricTestRunner::class)
class PhotoCaptureTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun aPhotoTakenIsUploaded() {
        app.openSignedIn { "lostpet/add" }
        assertTrue(app.tap("拍照"))
        app.settle(2)
        val shadow = shadowOf(app.activity)
        val request = shadow.nextStartedActivityForResult
        assertTrue(request.intent.action == MediaStore.ACTION_IMAGE_CAPTURE)
        // The camera writes its photo into the cache file behind the FileProvider address it is handed.
        val output = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.torvevel.babyfriend.fileprovider", output.authority)
        File(app.activity.cacheDir, output.lastPathSegment!!).writeBytes(ByteArray(64) { it.toByte() })
        shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent())
        app.settle()
        assertTrue(app.text(), app.text().contains("已上传 1 张"))
    }
}
