package comment

import android.content.Intent
import android.graphics.Bitmap
import app.session.SessionManager
import com.torvevel.babyfriend.MainActivity
import pet.signInWithPet
import start.RunningApp
import stubs.backend.BackendServer
import java.io.ByteArrayOutputStream
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast

/** Signs in, starts the app on its main screen, then seeds the stand-in as the signed-in user and opens the route [seed] gives. */
internal fun RunningApp.openSignedIn(seed: (user: Long?) -> String) {
    signInWithPet()
    val user = BackendServer.api.userFor(SessionManager.sp.getString(SessionManager.TOKEN_KEY, null))
    launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
    settle()
    open(seed(user))
    settle()
}

/** A 40 x 30 PNG of one [color]. */
internal fun pngOf(color: Int): ByteArray =
    ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

/** The pixels of the activity's window as drawn now. */
internal fun RunningApp.drawnPixels(): IntArray = drawn().let { b -> IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) } }

/** On the open report sheet (app.report.ReportDialog): picks [reason], writes [description] and taps 提交. */
internal fun RunningApp.fillReport(reason: String, description: String) {
    assertTrue(text(), tap("请选择举报理由"))
    settle()
    assertTrue(text(), tap(reason))
    settle()
    assertTrue(type("举报描述", description))
    assertTrue(tap("提交"))
    settle()
}

/** On a comment's open menu: 举报 opens the comment report sheet, whose 提交 refuses an empty description and sends a filled one as [commentId]'s report (target type 3). */
internal fun RunningApp.reportComment(commentId: String) {
    assertTrue(tap("举报"))
    settle()
    assertTrue(text(), tap("提交"))
    settle()
    assertEquals("请填写举报描述！", ShadowToast.getTextOfLatestToast())
    fillReport("辱骂攻击", "骂人")
    val row = BackendServer.store.rows("report").single()
    assertEquals(commentId to "3", row["targetId"]?.jsonPrimitive?.content to row["targetType"]?.jsonPrimitive?.content)
}
