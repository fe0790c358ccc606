package adoption

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import java.io.File
import org.robolectric.Shadows.shadowOf
import comment.openSignedIn
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import start.RunningApp

/** adopt/adoptionRequest/{adoptionId} (the form, PetActivityContent kind 0): an application without photos is refused; a full one is sent, and adopt/lists shows it under the pet, where the owner confirms the applicant. */
@RunWith(RobolectricTestRunner::class)
class ApplyRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun anApplicationIsSentAndTheOwnerSeesIt() {
        lateinit var workId: String
        var me: Long? = null
        app.openSignedIn { user -> me = user; workId = seedAdoption("奶糖"); "adopt/adoptionRequest/$workId" }
        app.tap("发起申请")
        app.settle()
        assertEquals("请上传申领环境图片", ShadowToast.getTextOfLatestToast())
        // the form's add tile (+) opens the picker; its picture is copied and shown with its ×
        compose.onNode(hasText("+") and hasClickAction()).performClick()
        app.settle(2)
        val shadow = shadowOf(app.activity)
        val request = shadow.nextStartedActivityForResult
        val file = File(app.activity.cacheDir, "picked.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        app.settle()
        assertTrue(app.text(), app.text().contains("×"))
        app.type("联系方式", "13900001111")
        app.type("养宠经验", "养过两只猫")
        app.tap("发起申请")
        app.settle()
        assertEquals(workId, stored("adoptionApplication", "contactWay", "13900001111")!!["adoptionId"]!!.jsonPrimitive.content)
        assertTrue(app.route(), app.route() != "adopt/adoptionRequest/{adoptionId}")

        app.open("adopt/lists")
        app.settle()
        assertTrue(app.tap("申请记录"))
        app.settle()
        // the owner's request panel (AppointmentRequestPanel)
        assertTrue(app.text(), app.text().contains("预约申请处理"))
        assertTrue(app.text(), app.text().contains("13900001111"))
        assertTrue(app.text(), app.text().contains("养宠条件 养过两只猫"))
        // the applicant by name (applicantNickName)
        val name = stubs.backend.BackendServer.store.get("user", me.toString())!!["nickName"]!!.jsonPrimitive.content
        assertTrue(app.text(), app.text().contains(name) && !app.text().contains("未知用户"))
        // 确认领养人 asks first (ScreenContentLambda2 kind 2); its 确认 confirms the applicant.
        assertTrue(app.tap("确认领养人"))
        app.settle()
        assertTrue(app.text(), app.text().contains("再想想"))
        assertTrue(app.tap("确认"))
        app.settle()
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast())
        // the adoption ends: the post leaves 我的发布
        assertTrue(app.text(), app.text().contains("暂无领养记录"))
    }
}
