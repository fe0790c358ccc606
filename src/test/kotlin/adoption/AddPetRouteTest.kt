package adoption

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import comment.openSignedIn
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import stubs.backend.BackendServer
import stubs.backend.text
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
 * refuses a missing field with its own message (photos, then the place; a photo taken here), and a full one, its place picked from the back
 * end's regions, puts the pet up for adoption.
 */
@RunWith(RobolectricTestRunner::class)
class AddPetRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun aChosenPetIsPutUpForAdoptionOnceEveryFieldIsFilled() {
        app.openSignedIn {
            // The chosen pet's own fields (its gender here) fill the form and stay as they are.
            BackendServer.store.update("pet", BackendServer.store.rows("pet").last()["petId"].text(), mapOf("gender" to JsonPrimitive(1)))
            "adopt/index"
        }
        assertTrue(app.tap("发布领养"))
        app.settle()
        app.tap("确认选择")
        app.settle()
        assertEquals("请选择一个宠物", ShadowToast.getTextOfLatestToast())
        assertTrue(app.tap("咪咪"))
        app.tap("确认选择")
        app.settle()
        assertEquals("adopt/addpet", app.route())
        // the pet's own name, in its locked field
        compose.onNodeWithText("咪咪").assertExists()

        publish()
        assertEquals("请上传宠物照片", ShadowToast.getTextOfLatestToast())
        app.takePhoto()
        publish()
        assertEquals("请选择领养地址", ShadowToast.getTextOfLatestToast())
        assertTrue(app.pickRegion("点击选择省市区", "浙江省", "杭州市", "西湖区"))
        publish()
        val posted = stored("adoption", "petName", "咪咪")
        assertNotNull(posted)
        assertEquals("浙江省杭州市西湖区", posted!!["address"]!!.jsonPrimitive.content)
        assertTrue(posted["petId"]!!.jsonPrimitive.content.isNotBlank())
        assertTrue(posted["contentUrl"]!!.jsonPrimitive.content.contains("url"))
    }

    /** The form's button (the page's title reads the same). */
    private fun publish() {
        compose.onNode(hasText("发布领养") and hasClickAction()).performScrollTo().performClick()
        app.settle()
    }
}
