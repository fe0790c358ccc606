/*
 * Opens adopt/service while signed in and checks that the page shows its heading and the adoption
 * notice. Each assertTrue gets the screen text as its message, so a failure prints what was shown.
 */
package adoption

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import comment.openSignedIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.RunningApp

/** adopt/service shows the adoption notice. */
@RunWith(RobolectricTestRunner::class)
class ServiceRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun theServicePageShowsTheAdoptionNotice() {
        app.openSignedIn { "adopt/service" }
        assertTrue(app.text(), app.text().contains("领养服务"))
        assertTrue(app.text(), app.text().contains("领养前请确认有稳定居所与经济能力"))
    }
}
