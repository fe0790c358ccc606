package knowledge

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.torvevel.babyfriend.MainActivity
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pet.signInWithPet
import start.RunningApp
import stubs.backend.BackendServer

/** Reporting a person from a chat's menu in the running app: a reason of the dictionary and a description are sent, and the dialog closes. */
@RunWith(RobolectricTestRunner::class)
class ReportFromChatTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun aPersonIsReportedFromTheChatMenu() {
        signInWithPet()
        BackendServer.store.add("dictData", mapOf("dictType" to JsonPrimitive("private_message_report_reason"),
            "dictValue" to JsonPrimitive("ads"), "dictLabel" to JsonPrimitive("广告骚扰")), null)
        app.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        app.settle()
        app.open("im/conversation/c2c_90088?reportedUserId=")
        app.settle()

        assertTrue(app.tap("⋯"))
        app.settle()
        assertTrue(app.tap("举报"))
        app.settle()
        assertTrue(app.text(), app.tap("广告骚扰"))
        assertTrue(app.type("举报描述", "反复发广告"))
        assertTrue(app.tap("提交举报"))
        app.settle()

        val row = BackendServer.store.rows("report").single { it["reportedUserId"].toString().trim('"') == "90088" }
        assertEquals("ads", row["reportReason"].toString().trim('"'))
        assertEquals("反复发广告", row["reportDescription"].toString().trim('"'))
        assertTrue(app.text(), !app.text().contains("提交举报"))
    }
}
