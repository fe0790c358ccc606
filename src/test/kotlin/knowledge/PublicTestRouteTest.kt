package knowledge

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import comment.openSignedIn
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.RunningApp
import stubs.backend.BackendServer
import java.io.File

/** The public tests in the running app: browsed, opened, applied for (a missing field refused), then the report written and published from my tests. */
@RunWith(RobolectricTestRunner::class)
class PublicTestRouteTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app by lazy { RunningApp(compose) }
    @After fun close() = app.close()

    @Test
    fun aTestIsAppliedForAndItsReportPublished() {
        app.openSignedIn { user ->
            BackendServer.store.add("testing", mapOf("testingName" to JsonPrimitive("猫粮试吃"), "testingContent" to JsonPrimitive("新口味猫粮免费试吃"),
                "applyEndTime" to JsonPrimitive("2030-01-01 00:00:00")), null)
            BackendServer.store.add("userAddress", mapOf("receiverName" to JsonPrimitive("张三"), "detailAddress" to JsonPrimitive("西湖区1号")), user)
            "publictest/square"
        }
        app.tap("猫粮试吃")
        app.settle()
        assertTrue(app.text(), app.text().contains("新口味猫粮免费试吃"))
        app.tap("参与报名")
        app.settle()
        app.tap("咪咪")
        app.type("申请理由", "家里三只猫")
        app.tap("提交申请")
        app.settle()
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast())
        app.tap("张三")
        app.tap("1-3年")
        app.tap("提交申请")
        app.settle()
        val apply = BackendServer.store.rows("apply").single()
        assertEquals("家里三只猫", apply["applyReason"].toString().trim('"'))
        // the card offers 写报告 once the test's goods are received (status 3)
        BackendServer.store.update("apply", apply["applyId"].toString().trim('"'), mapOf("status" to JsonPrimitive(3)))

        app.open("publictest/my")
        app.settle()
        app.tap("写报告")
        app.settle()
        app.type("报告标题", "猫咪很爱吃")
        app.type("报告内容", "三只都吃光了")
        app.tap("添加图片")
        val picture = File(app.activity.cacheDir, "bowl.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val pick = shadowOf(app.activity).nextStartedActivityForResult
        shadowOf(app.activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        app.settle()
        app.tap("发布报告")
        app.settle()
        val report = BackendServer.store.rows("article").single()
        assertEquals("猫咪很爱吃", report["articleTitle"].toString().trim('"'))
        assertEquals(apply["applyId"].toString().trim('"'), report["applyId"].toString().trim('"'))

        app.open("publictest/list")
        app.settle()
        app.tap("猫咪很爱吃")
        app.settle()
        // the report's HTML body in its web view (ScreenFactory kind 14), as the start prints it
        assertEquals(listOf("三只都吃光了"), app.webPages())
    }
}
