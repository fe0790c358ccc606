package profile

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.mine.MineScreens
import app.session.LoginState
import app.session.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Mine tab: its entries open their routes, and log-out ends the session. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MineTabTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun signedInUserOpensSettingsAndLogsOut() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)
        prefs.edit().putString(SessionManager.TOKEN_KEY, "t1").putString("user_nick_name", "小白").commit()
        SessionManager.sp = prefs
        val routes = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MineScreens.MinePage({}) { routes += it } }

        compose.onNodeWithText("小白").assertExists()
        compose.onNodeWithText("设置").performScrollTo().performClick()
        assertEquals(listOf("mine/settings"), routes)

        compose.onNodeWithText("退出登录").performScrollTo().performClick()
        compose.waitForIdle()
        assertEquals(LoginState.LoggedOut, SessionManager.loginState.value)
        assertEquals(null, prefs.getString(SessionManager.TOKEN_KEY, null))
        compose.onNodeWithText("登录/注册").assertExists()
    }
}
