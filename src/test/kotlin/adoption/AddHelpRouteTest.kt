/*
 * Signs in on adopt/addhelp, picks a photo, fills title and content, picks a region, adds a
 * detailed address and taps 发布. It then finds the stored help row by its title.
 */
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
        // the place picked in the region picker (OrderPageLambda.buildRegionSection's row), then its detail
        app.pickRegion("请选择省市区", "浙江省", "杭州市", "滨江区")
        app.type("详细地址", "江南大道1号")
        app.tap("发布")
        app.settle()
        // The last stored help row whose title matches; the !! fails the test if none was posted.
        val help = stored("help", "title", "流浪猫需要领养")!!
        assertEquals("小区里有只流浪猫", help["description"]!!.jsonPrimitive.content)
        // The location is province, city, district and detail joined with no separators.
        assertEquals("浙江省杭州市滨江区江南大道1号", help["locationName"]!!.jsonPrimitive.content)
    }
}
