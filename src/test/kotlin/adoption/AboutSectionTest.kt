/*
 * Signs in on mine/about, opens the open-source licences dialog and checks that its text appears,
 * then is gone after 知道了. It finally taps 用户服务条款 and checks that the web-view route is open.
 */
package adoption

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import comment.openSignedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.RunningApp

/** mine/about is SectionRenderer kind 4: its licences dialog opens and closes, 用户服务条款 opens its web page. */
@RunWith(RobolectricTestRunner::class)
class AboutSectionTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Built lazily on first use in the test, so the compose rule is already in place.
     */
    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun licencesDialogAndAgreementPage() {
        app.openSignedIn { "mine/about" }
        assertTrue(app.tap("开源许可声明"))
        app.settle()
        // The screen text is the failure message, so a miss shows what was actually on screen.
        assertTrue(app.text(), app.text().contains("本应用使用了以下开源软件"))
        assertTrue(app.tap("知道了"))
        app.settle()
        assertTrue(app.text(), !app.text().contains("本应用使用了以下开源软件"))
        assertTrue(app.tap("用户服务条款"))
        app.settle()
        // route() reports the route pattern, not the filled-in url and title.
        assertEquals("webview/{url}/{title}", app.route())
    }
}
