/*
 * Picks one photo on adopt/addhelp, taps its × badge, and checks that the form no longer reports
 * an upload count.
 */
package adoption

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import comment.openSignedIn
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.RunningApp

/** A picked photo of adopt/addhelp is taken off again by its × badge (RemovePhotoBadge). */
@RunWith(RobolectricTestRunner::class)
class PhotoBadgeTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun aPickedPhotoIsTakenOffByItsBadge() {
        app.openSignedIn { "adopt/addhelp" }
        app.pickPhoto()
        // The Boolean result of tap is asserted, so the test stops here if the tap reports
        // failure.
        assertTrue(app.tap("×"))
        // Settles so the removal has been recomposed before the text is read.
        app.settle()
        assertFalse(app.text(), app.text().contains("已上传"))
    }
}
