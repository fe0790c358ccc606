/*
 * Seeds the back end for publictest/my. It adds a rejected application (status 5) with a review
 * opinion, a test with a report deadline, a sent application (status 2) linked to that test, an
 * article, and a statistics row whose imageUrl points at a kept PNG. The test then walks the page
 * in one app instance, so each step starts from the screen the step before it left. In order, it
 * checks the cards, deletes the rejected application through its dialog, opens 联系客服 and
 * long-presses the QR to save it, closes that dialog and switches to 我的报告.
 */
package knowledge

import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTouchInput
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
import stubs.backend.Part
import java.io.ByteArrayOutputStream

/**
 * My public tests (publictest/my, ReportScreenContent) in the running app: each application a card of its status
 * (ProductCardContent); a rejected one deleted once confirmed, a sent one's 联系客服 showing the service's WeChat QR,
 * which a long press saves to the album; and my reports under their tab.
 */
@RunWith(RobolectricTestRunner::class)
class MyPublicTestsRouteTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app by lazy { RunningApp(compose) }
    @After fun close() = app.close()

    @Test
    fun aRejectedApplicationIsDeletedASentOnesServiceQrIsSavedAndTheReportsHaveTheirTab() {
        app.openSignedIn { user ->
            BackendServer.store.add("apply", mapOf("testingName" to JsonPrimitive("狗粮试吃"), "status" to JsonPrimitive(5),
                "reviewOpinion" to JsonPrimitive("资料不全")), user)
            val test = BackendServer.store.add("testing", mapOf("testingName" to JsonPrimitive("猫砂体验"), "reportDeadline" to JsonPrimitive("2031-01-31")), null)
            // testingId takes the id generated for the testing row just added, and this link is
            // what gives the card its deadline; the !! fails the seeding if that row has no id.
            BackendServer.store.add("apply", mapOf("testingName" to JsonPrimitive("猫砂体验"), "testingId" to test["id"]!!, "status" to JsonPrimitive(2)), user)
            BackendServer.store.add("article", mapOf("articleTitle" to JsonPrimitive("狗狗吃得很香")), user)
            // Compressing an 8×8 bitmap yields real PNG bytes, so the saved file can later be
            // checked by its signature.
            val png = ByteArrayOutputStream().also {
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
            }.toByteArray()
            // The bytes are kept under this path, and the value keep returns becomes the
            // statistics row's imageUrl.
            val qr = BackendServer.keep("qr/service.png", Part("service.png", "image/png", png))
            BackendServer.store.add("statistics", mapOf("name" to JsonPrimitive("客服小萌"), "imageUrl" to JsonPrimitive(qr)), null)
            "publictest/my"
        }
        // The text is read once, so every assertion here checks the same screen, before any tap.
        val shown = app.text()
        assertTrue(shown, shown.contains("被驳回") && shown.contains("驳回理由：资料不全") && shown.contains("待收货"))
        // an application's card shows its test's name and report deadline
        assertTrue(shown, shown.contains("猫砂体验") && shown.contains("截止时间：2031-01-31"))
        // tap reports whether it found the text, so a missing button fails here instead of at a
        // later check.
        assertTrue(app.tap("删除"))
        app.settle()
        assertTrue(app.text(), app.text().contains("确认删除申请记录吗？"))
        assertTrue(app.tap("确认"))
        app.settle()
        // After confirming, only the sent application is left in the store.
        assertEquals(listOf("猫砂体验"), BackendServer.store.rows("apply").map { it["testingName"].toString().trim('"') })
        assertTrue(app.tap("联系客服"))
        app.settle()
        assertTrue(app.text(), app.text().contains("添加客服微信"))
        // the album's first picture (the host JVM can't write the platform's own file streams)
        val album = ByteArrayOutputStream()
        // The saved image is caught in memory only if it is written to this URI; if it goes
        // anywhere else, album stays empty and the signature check fails.
        shadowOf(app.activity.contentResolver).registerOutputStream(Uri.parse("content://media/external_primary/images/media/1"), album)
        // The long press goes to the first node that has a long-click action; searching the
        // unmerged tree lets the test reach a node nested inside merged semantics.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.OnLongClick), useUnmergedTree = true).onFirst().performTouchInput { longClick() }
        app.settle()
        assertEquals("已保存到相册，请打开微信扫一扫添加", ShadowToast.getTextOfLatestToast())
        // A PNG signature holds "PNG" in bytes 1 to 3 (byte 0 is 0x89), so this check proves PNG
        // bytes reached the album.
        assertEquals("PNG", String(album.toByteArray().copyOfRange(1, 4)))
        // The QR dialog is closed before the tab switch, so that 我的报告 can be tapped.
        assertTrue(app.tap("关闭"))
        app.settle()
        assertTrue(app.tap("我的报告"))
        app.settle()
        // The article seeded for this user is listed under 我的报告.
        assertTrue(app.text(), app.text().contains("狗狗吃得很香"))
    }
}
