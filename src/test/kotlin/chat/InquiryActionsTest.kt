/*
 * Drives the AI diagnosis and pet-add routes in a RunningApp built over the Compose rule and
 * closed after each test. Each test opens a route signed in, taps and types by visible text, and
 * lets the app settle between steps. It then searches the screen's whole text for the question
 * sent and the numbered reply, and passes that text as the failure message.
 */
package chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import comment.openSignedIn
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
import java.io.File

/** knowledge/aidiagnosis's buttons through ChatActionHandler: a pet not on the list, and photos analysed (SendMessageJob). */
@RunWith(RobolectricTestRunner::class)
class InquiryActionsTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Built on first use inside a test, so the Compose rule has already been applied when
     * RunningApp receives it.
     */
    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun aPetNotOnTheListIsAddedAndConsulted() {
        app.openSignedIn { "knowledge/aidiagnosis" }
        // tap reports whether it found the text, so a missing button fails here and not at the
        // last check.
        assertTrue(app.tap("添加其他宠物"))
        app.settle()
        app.tap("狗狗")
        app.type("宠物名字", "旺财")
        app.tap("添加")
        app.settle()
        app.tap("确定")
        app.settle()
        // This is the session's first question, and the reply repeats the pet's name and the type
        // picked.
        assertTrue(app.text(), app.text().contains("已收到您的第1个问题：当前咨询的宠物信息：名称：旺财，类型：狗狗"))
    }

    /** A cat added on pet/add with its breed is described by its type and breed's name (PetConsultation). */
    @Test
    fun aPetAddedWithItsBreedIsDescribed() {
        app.openSignedIn { "pet/add" }
        app.type("请输入爱宠姓名", "团子")
        app.tap("下一步")
        app.settle()
        app.tap("选择品种")
        app.settle()
        app.tap("布偶猫")
        app.tap("新增宠物资料")
        app.settle()
        app.open("knowledge/aidiagnosis")
        app.settle()
        app.tap("团子")
        app.tap("确定")
        app.settle()
        assertTrue(app.text(), app.text().contains("名称：团子，类型：猫咪，品种：布偶猫"))
    }

    @Test
    fun uploadedPhotosAreAnalysedInTheSession() {
        app.openSignedIn { "knowledge/aidiagnosis" }
        app.tap("咪咪")
        app.tap("确定")
        app.settle()
        assertTrue(app.tap("照片分析"))
        app.settle()
        app.tap("开始分析")
        app.settle()
        // Starting analysis without a photo only shows a toast and sends no question, so the later
        // analysis is the second question, after the consultation.
        assertEquals("请先添加一张照片", ShadowToast.getTextOfLatestToast())

        app.tap("添加照片")
        app.settle(2)
        val shadow = shadowOf(app.activity)
        // Adding a photo starts an activity for a result; the test answers it with a file Uri, as
        // a picker would.
        val request = shadow.nextStartedActivityForResult
        val file = File(app.activity.cacheDir, "symptom.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        app.settle()
        assertTrue(app.text(), app.text().contains("已上传 1 张"))
        app.tap("呕吐物")
        app.tap("开始分析")
        app.settle()
        assertTrue(app.text(), app.text().contains("请分析宠物呕吐物的照片"))
        assertTrue(app.text(), app.text().contains("已收到您的第2个问题：请分析宠物呕吐物的照片"))
    }
}
