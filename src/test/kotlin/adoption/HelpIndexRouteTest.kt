/*
 * Seeds one help post through PublishPostTask, then checks that adopt/helpIndex lists it by title
 * and that tapping the title opens a page showing its description.
 */
package adoption

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.adoption.AdoptHelpViewModel
import app.adoption.PublishPostTask
import comment.openSignedIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.RunningApp

/** adopt/helpIndex lists the help posts and opens one. */
@RunWith(RobolectricTestRunner::class)
class HelpIndexRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun helpPostsAreListedAndOneOpens() {
        app.openSignedIn {
            // runBlocking makes the publish finish inside the block before the block's last
            // expression hands back the route to open.
            runBlocking {
                PublishPostTask(AdoptHelpViewModel(), listOf("http://127.0.0.1/cdn/h.jpg"), "小狗受伤求助", "后腿受伤需要救助", "浙江省", "杭州市",
                    "西湖区", 0, 0, "文三路").run()
            }
            "adopt/helpIndex"
        }
        assertTrue(app.text(), app.text().contains("小狗受伤求助"))
        assertTrue(app.tap("小狗受伤求助"))
        // Settles after the tap so the detail page has replaced the list before its description is
        // looked for.
        app.settle()
        assertTrue(app.text(), app.text().contains("后腿受伤需要救助"))
    }
}
