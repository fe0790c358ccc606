/*
 * Hosts single settings screens in a bare ComponentActivity and checks what they store or send.
 * The privacy and notification switches must land in the AppSettings preferences. A WeChat sign-in
 * without a phone must then bind one with an SMS code, and a phone-signed user must change number
 * while keeping the same user id. The switch tests need only AppSettings.sp, while the phone tests
 * start BackendServer, give SessionManager its preferences and initialise ApiClient first. Codes
 * are read back through BackendServer.api.smsCode for the number just sent.
 */
package profile

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.api.AuthService
import app.profile.BindPhoneScreen
import app.profile.ChangePhoneScreen
import app.profile.NotificationSettingsScreen
import app.profile.PrivacySettingsScreen
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import settings.AppSettings
import stubs.backend.BackendServer

/** Screens of the Mine settings: a privacy and a notification switch are kept, a WeChat user binds a phone with a code, a phone is changed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MineSettingsTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * A getter, so each use reads the Robolectric application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Network replies resume on the main looper, which the compose clock alone does not run. */
    private fun waitFor(done: () -> Boolean) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        done()
    }

    @Test
    fun privacySwitchIsKeptInSettings() {
        AppSettings.sp = app.getSharedPreferences("settings", Context.MODE_PRIVATE)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { PrivacySettingsScreen {} }

        // Switches are found by position; the second toggle must turn privacy_personalized off
        // while privacy_public_likes keeps its value.
        compose.onAllNodes(isToggleable())[1].performClick()
        compose.waitForIdle()

        // getBoolean defaults to true, so a missing key counts as on and only a written false
        // passes.
        assertFalse(AppSettings.sp.getBoolean("privacy_personalized", true))
        assertTrue(AppSettings.sp.getBoolean("privacy_public_likes", true))
    }

    @Test
    fun notificationSwitchIsKeptInSettings() {
        AppSettings.sp = app.getSharedPreferences("settings", Context.MODE_PRIVATE)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { NotificationSettingsScreen {} }

        // The second card's middle switch: new fans.
        compose.onAllNodes(isToggleable())[2].performClick()
        // waitForIdle lets the click's recomposition and write finish before the preferences are
        // read.
        compose.waitForIdle()

        assertFalse(AppSettings.sp.getBoolean("notice_fans", true))
        // notice_recv must stay on, showing that only the clicked switch changed.
        assertTrue(AppSettings.sp.getBoolean("notice_recv", true))
    }

    @Test
    fun wechatUserBindsPhoneWithCode() {
        BackendServer.start()
        SessionManager.sp = app.getSharedPreferences("session", Context.MODE_PRIVATE)
        ApiClient.init(app)
        // loginWithWechat must return false for this code before the bind screen opens.
        runBlocking { assertFalse(AuthService.loginWithWechat("wx-code-1")) }
        var closed = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { BindPhoneScreen(onBack = { closed = true }) }

        compose.onNodeWithText("确认绑定").performClick()
        // Submitting with both fields empty must be refused with 请填写完整; this wait does not idle
        // the main looper, unlike waitFor.
        compose.waitUntil(5_000) { ShadowToast.getTextOfLatestToast() == "请填写完整" }

        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("13600003333")
        compose.onNodeWithText("获取验证码").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "发送成功" }
        fields[1].performTextInput(BackendServer.api.smsCode("13600003333")!!)
        compose.onNodeWithText("确认绑定").performClick()
        // closed turns true only when the screen calls onBack, which is awaited after the second
        // 确认绑定.
        waitFor { closed }

        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast())
    }

    /** The signed-in user keeps their account: the new phone is bound to it, no other account is signed in. */
    @Test
    fun phoneIsChangedWithCode() {
        BackendServer.start()
        SessionManager.sp = app.getSharedPreferences("session", Context.MODE_PRIVATE)
        ApiClient.init(app)
        // Signs in by phone first, so a user id exists to compare after the change.
        runBlocking { AuthService.sendSmsCode("13600004440"); AuthService.loginWithPhone("13600004440", BackendServer.api.smsCode("13600004440")!!) }
        val userId = SessionManager.sp.getString("user_id", "")
        var closed = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ChangePhoneScreen(onBack = { closed = true }) }

        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("13600004444")
        compose.onNodeWithText("获取验证码").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "发送成功" }
        fields[1].performTextInput(BackendServer.api.smsCode("13600004444")!!)
        compose.onNodeWithText("完成").performClick()
        waitFor { closed }

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        // The same user_id as before the change means the account was kept.
        assertEquals(userId, SessionManager.sp.getString("user_id", ""))
        // user_name now holds the new number.
        assertEquals("13600004444", SessionManager.sp.getString("user_name", ""))
    }
}
