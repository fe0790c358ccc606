/*
 * Drives the login composable in a bare ComponentActivity against the BackendServer. Tapping 登录
 * with no phone must raise the 请输入手机号 toast. After that, a phone, the SMS code the server recorded
 * for it and the ticked toggle must reach the sign-in callback and leave SessionManager logged in.
 * The server, the session preferences and ApiClient are all set up before setContent. Every wait
 * goes through waitFor, which idles the main looper while it polls.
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
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.util4.AppUtils
import app.session.LoginState
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import androidx.compose.runtime.currentComposer

/** The login page on the stand-in: an empty phone is refused with its message, then a phone and code sign in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    /** Network replies resume on the main looper, which the compose clock alone does not run. */
    private fun waitFor(done: () -> Boolean) = compose.waitUntil(10_000) {
        // Runs the main-looper tasks queued so far before each check; without it a reply posted
        // there would never run and the wait would time out after 10 s.
        shadowOf(Looper.getMainLooper()).idle()
        done()
    }

    @Test
    fun phoneAndCodeSignInFromTheLoginPage() {
        val app = RuntimeEnvironment.getApplication()
        BackendServer.start()
        SessionManager.sp = app.getSharedPreferences("session", Context.MODE_PRIVATE)
        ApiClient.init(app)
        var signedIn = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // LoginScreen is called with an explicit composer and 0 as its last two arguments; only
        // the first callback is observed (it flips signedIn), and the others are no-ops.
        activity.setContent { AppUtils.LoginScreen({ signedIn = true }, {}, { _, _ -> }, {}, null, currentComposer, 0) }

        compose.onNodeWithText("登录").performScrollTo().performClick()
        // The empty-phone refusal is checked first, while no field holds text.
        waitFor { ShadowToast.getTextOfLatestToast() == "请输入手机号" }

        // The text fields are taken by position: index 0 receives the phone and index 1 the code.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("13400005555")
        compose.onNodeWithText("获取验证码").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "发送成功" }
        // The code is read back from BackendServer for this phone; !! fails the test if the send
        // recorded none.
        fields[1].performTextInput(BackendServer.api.smsCode("13400005555")!!)
        // The first toggleable node is ticked before the second 登录, since an unticked box is
        // refused after phone and code are filled, as LoginTest shows.
        compose.onAllNodes(isToggleable())[0].performScrollTo().performClick()
        compose.onNodeWithText("登录").performScrollTo().performClick()
        waitFor { signedIn }

        // Besides the callback, the session's own state must have moved to LoggedIn.
        assertEquals(LoginState.LoggedIn, SessionManager.loginState.value)
    }
}
