/*
 * Reports a user from a one-to-one conversation's ⋯ menu in the running app. The reason comes from
 * a seeded dictionary row of type private_message_report_reason. Each test signs in with
 * signInWithPet, launches MainActivity and opens the conversation route directly. The
 * reportedUserId parameter is left empty, yet the stored reportedUserId matches the digits after
 * c2c_ in the conversation id. The first test checks the stored reason and description and the
 * block row. The second adds an album picture first and checks that its uploaded URL reaches
 * evidenceImages.
 */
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
import android.net.Uri
import java.io.File
import org.robolectric.Shadows.shadowOf
import pet.signInWithPet
import start.RunningApp
import stubs.backend.BackendServer
import comment.fillReport

/** Reporting a person from a chat's menu in the running app: a reason of the dictionary and a description are sent, and the dialog closes. */
@RunWith(RobolectricTestRunner::class)
class ReportFromChatTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun aPersonIsReportedFromTheChatMenu() {
        signInWithPet()
        // The sheet shows and taps the label 广告骚扰; the row stores the value ads, as the assertion
        // on reportReason below checks.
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
        app.fillReport("广告骚扰", "反复发广告")
        // The sheet closes once the report is sent and the user blocked.
        repeat(5) { if (app.text().lines().contains("提交")) app.settle() }
        // After up to five extra settles, no line of the screen may still read 提交; if the sheet
        // stays open, this fails.
        assertTrue(app.text(), !app.text().lines().contains("提交"))

        // single with a predicate fails on zero or on two reports for this user, so a repeated
        // submit would also fail here.
        val row = BackendServer.store.rows("report").single { it["reportedUserId"].toString().trim('"') == "90088" }
        assertEquals("ads", row["reportReason"].toString().trim('"'))
        assertEquals("反复发广告", row["reportDescription"].toString().trim('"'))
        // 同时屏蔽该用户 is checked at first: the reported user is blocked with the report.
        assertTrue(BackendServer.store.rows("userBlock").any { it.toString().contains("90088") })
    }

    @Test
    fun aPictureFromTheAlbumIsSentAsEvidence() {
        signInWithPet()
        BackendServer.store.add("dictData", mapOf("dictType" to JsonPrimitive("private_message_report_reason"),
            "dictValue" to JsonPrimitive("ads"), "dictLabel" to JsonPrimitive("广告骚扰")), null)
        app.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        app.settle()
        app.open("im/conversation/c2c_90089?reportedUserId=")
        app.settle()
        app.tap("⋯")
        app.settle()
        app.tap("举报")
        app.settle()
        // 添加 opens the source choice, and the album option starts the picker activity answered
        // below.
        assertTrue(app.tap("添加"))
        app.settle()
        assertTrue(app.text(), app.tap("从相册选择图片"))
        val picture = File(app.activity.cacheDir, "proof.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val pick = shadowOf(app.activity).nextStartedActivityForResult
        shadowOf(app.activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        app.settle()
        // The counter reads 1 of 9 once the returned picture is attached.
        assertTrue(app.text(), app.text().contains("图片证据（1/9）"))
        app.fillReport("广告骚扰", "发来的截图")
        repeat(5) { if (app.text().lines().contains("提交")) app.settle() }

        val row = BackendServer.store.rows("report").single { it["reportedUserId"].toString().trim('"') == "90089" }
        // The evidence URL is the back end's upload path, not the local file Uri.
        assertTrue(row.toString(), row["evidenceImages"].toString().contains("/cdn/"))
    }
}
