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

/** adopt/addpet: an empty form is refused field by field (photos, then the name); a filled one puts the pet up for adoption. */
@RunWith(RobolectricTestRunner::class)
class AddPetRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun putAPetUpForAdoptionRefusesEmptyFieldsThenPublishes() {
        app.openSignedIn { "adopt/addpet" }
        app.tap("发布")
        app.settle()
        assertEquals("请上传宠物照片", ShadowToast.getTextOfLatestToast())
        app.pickPhoto()
        app.tap("发布")
        app.settle()
        assertEquals("请填写宠物姓名", ShadowToast.getTextOfLatestToast())
        app.type("宠物姓名", "豆豆")
        app.tap("猫咪")
        app.tap("弟弟")
        app.type("省", "浙江省")
        app.type("市", "杭州市")
        app.type("区", "西湖区")
        app.tap("发布")
        app.settle()
        val posted = stored("adoption", "petName", "豆豆")
        assertNotNull(posted)
        assertEquals("浙江省杭州市西湖区", posted!!["address"]!!.jsonPrimitive.content)
        assertTrue(posted["contentUrl"]!!.jsonPrimitive.content.contains("url"))
    }
}
