/*
 * Answers adopt/addpet's album request with seven cached files and checks that only six are kept,
 * with a toast saying so. The request that Robolectric recorded after the 相册 tap is answered by
 * the test itself, so no real picker runs.
 */
package adoption

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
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
import org.robolectric.shadows.ShadowToast
import start.RunningApp
import java.io.File

/** adopt/addpet's album answer goes through PhotoResultHandler's upload loop, which keeps at most 6 photos. */
@RunWith(RobolectricTestRunner::class)
class PhotoLimitTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun sevenPickedPhotosAreCutToSix() {
        app.openSignedIn { "adopt/addpet" }
        assertTrue(app.tap("相册"))
        app.settle(2)
        val shadow = shadowOf(app.activity)
        // This is the request the 相册 tap started. Its intent goes back through receiveResult, so
        // the app's result handler matches it.
        val request = shadow.nextStartedActivityForResult
        val uris = (1..7).map { n ->
            Uri.fromFile(File(app.activity.cacheDir, "picked$n.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) })
        }
        // The first URI seeds the ClipData and the other six are added as items, giving 7 in all,
        // one over the limit of 6.
        val clip = ClipData.newRawUri("", uris.first()).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().apply { clipData = clip })
        app.settle()
        assertEquals("最多上传 6 张照片", ShadowToast.getTextOfLatestToast())
        assertTrue(app.text(), app.text().contains("已上传 6 张"))
    }
}
