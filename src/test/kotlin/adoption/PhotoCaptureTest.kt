package adoption

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import comment.openSignedIn
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.RunningApp

/** lostpet/add's 拍照 tile: the photo the camera writes is uploaded by CaptureResultHandler and listed on the form. */
@RunWith(RobolectricTestRunner::class)
class PhotoCaptureTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun aPhotoTakenIsUploaded() {
        app.openSignedIn { "lostpet/add" }
        // The camera writes its photo into the cache file behind the FileProvider address it is handed.
        app.takePhoto()
    }
}
