package adoption

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import comment.openSignedIn
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import start.RunningApp

/**
 * adopt/index's 发布领养: one of the user's pets is chosen (none chosen is refused) and fills adopt/addpet; the form
 * refuses a missing field with its own message (photos, then the gender), and a full one puts the pet up for adoption.
 */
@RunWith(RobolectricTestRunner::class)
class AddPetRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun aChosenPetIsPutUpForAdoptionOnceEveryFieldIsFilled() {
        app.openSignedIn { "adopt/index" }
        assertTrue(app.tap("发布领养"))
        app.settle()
        app.tap("确认选择")
        app.settle()
        assertEquals("请选择一个宠物", ShadowToast.getTextOfLatestToast())
        assertTrue(app.tap("咪咪"))
        app.tap("确认选择")
        app.settle()
        assertEquals("adopt/addpet", app.route())
        assertTrue(app.text(), app.text().contains("\"咪咪\""))

        app.tap("发布")
        app.settle()
        assertEquals("请上传宠物照片", ShadowToast.getTextOfLatestToast())
        app.pickPhoto()
        app.tap("发布")
        app.settle()
        assertEquals("请选择宠物性别", ShadowToast.getTextOfLatestToast())
        app.tap("弟弟")
        app.type("省", "浙江省")
        app.type("市", "杭州市")
        app.type("区", "西湖区")
        app.tap("发布")
        app.settle()
        val posted = stored("adoption", "petName", "咪咪")
        assertNotNull(posted)
        assertEquals("浙江省杭州市西湖区", posted!!["address"]!!.jsonPrimitive.content)
        assertTrue(posted["petId"]!!.jsonPrimitive.content.isNotBlank())
        assertTrue(posted["contentUrl"]!!.jsonPrimitive.content.contains("url"))
    }
}
