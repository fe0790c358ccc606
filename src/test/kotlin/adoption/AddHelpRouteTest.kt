package adoption

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import comment.openSignedIn
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.RunningApp

/** adopt/addhelp posts a help request. */
@RunWith(RobolectricTestRunner::class)
class AddHelpRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun aHelpRequestIsPosted() {
        app.openSignedIn { "adopt/addhelp" }
        app.pickPhoto()
        app.type("标题", "流浪猫需要领养")
        app.type("内容", "小区里有只流浪猫")
        app.type("省", "浙江省")
        app.type("市", "杭州市")
        app.type("区", "滨江区")
        app.tap("发布")
        app.settle()
        assertEquals("小区里有只流浪猫", stored("help", "title", "流浪猫需要领养")!!["description"]!!.jsonPrimitive.content)
    }
}
