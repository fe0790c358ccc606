/*
 * Runs MainActivity through RunningApp with device effects against BackendServer to check the app
 * update flow. The first test serves a random APK and a matching version row, including its size
 * and MD5. It then walks mine/about, 检查版本更新 and 立即更新, and checks the downloaded bytes, the
 * installer intent and that the dialog has closed. The second test signs in, then launches with an
 * appUpdate push payload. It expects the dialog to show a version other than the payload's 0.0.1.
 */
package ui

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.torvevel.babyfriend.MainActivity
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import pet.signInWithPet
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.RunningApp
import stubs.backend.BackendServer
import stubs.backend.Part
import java.io.File
import java.security.MessageDigest
import kotlin.random.Random

/** mine/about's 检查版本更新: the version found opens the update dialog, which downloads it and hands it to the installer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppUpdateTest {
    @get:Rule val compose = createEmptyComposeRule()

    companion object {
        // Runs once per class, before the lazy app is first created in either test.
        @JvmStatic @BeforeClass fun backEnd() {
            BackendServer.start()
        }
    }

    private val app by lazy { RunningApp(compose, deviceEffects = true) }

    @After fun close() = app.close()

    @Test
    fun updateFoundIsDownloadedAndInstalled() {
        // The fixed seed gives the same 100,000 bytes on every run.
        val apk = Random(7).nextBytes(100_000)
        // Each digest byte is written as two lowercase hex digits, so byte -1 becomes "ff". The
        // 16-byte MD5 therefore yields 32 characters.
        val md5 = MessageDigest.getInstance("MD5").digest(apk).joinToString("") { "%02x".format(it) }
        // keep serves the bytes at that path and returns the url that the version row hands out as
        // downloadUrl.
        val url = BackendServer.keep("app/babyfriend-9.9.9.apk", Part("babyfriend.apk", "application/vnd.android.package-archive", apk))
        // The version row has no owning user (null). Its fileSize and md5 describe exactly the
        // bytes served above.
        BackendServer.store.add("version", mapOf("platform" to JsonPrimitive("android"), "versionCode" to JsonPrimitive(99),
            "versionName" to JsonPrimitive("9.9.9"), "updateContent" to JsonPrimitive("修复了已知问题"), "downloadUrl" to JsonPrimitive(url),
            "fileSize" to JsonPrimitive(apk.size), "md5" to JsonPrimitive(md5)), null)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The shadow package manager reports that the app may request package installs, so the
        // flow continues to the installer.
        shadowOf(context.packageManager).setCanRequestPackageInstalls(true)

        app.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        app.settle()
        app.open("mine/about")
        app.settle()
        app.tap("检查版本更新")
        app.settle()
        assertTrue(app.text(), app.text().contains("发现新版本 v9.9.9") && app.text().contains("修复了已知问题"))
        app.tap("立即更新")
        app.settle()

        // The expected name carries the versionCode, 99. The directory falls back to cacheDir when
        // there is no external cache.
        val file = File(context.externalCacheDir ?: context.cacheDir, "babyfriend_update_v99.apk")
        // The saved file must match the served bytes byte for byte.
        assertArrayEquals(apk, file.readBytes())
        // If nothing was started, this is null and the next line fails.
        val install = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // installed: the dialog closes
        assertTrue(app.text(), !app.text().contains("发现新版本"))
    }

    /** An update push, once signed in, is checked against the back end and the newer version it holds offered (checkAppUpdate), not the push's own. */
    @Test
    fun anUpdatePushOffersTheBackEndsNewerVersion() {
        signInWithPet()
        // the push's notification tapped: the app starts with its payload
        val push = """{"type":"appUpdate","pushId":"u1","versionName":"0.0.1","downloadUrl":"app/old.apk"}"""
        app.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN).putExtra("payload", push))
        app.settle()
        // A version must be offered, but not the push's own v0.0.1.
        assertTrue(app.text(), app.text().contains("发现新版本 v") && !app.text().contains("v0.0.1"))
    }
}
