package shop

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.api.AuthService
import app.comment.navGraph
import app.common.AppContext
import app.session.LoginState
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** point/index: the page shows the balance the back end holds, and the daily check-in adds its points to it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PointsTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun checkInAddsToTheBalanceShown() {
        val app = RuntimeEnvironment.getApplication()
        BackendServer.start()
        AppContext.init(app)
        SessionManager.sp = app.getSharedPreferences("session", Context.MODE_PRIVATE)
        ApiClient.init(app)
        runBlocking {
            AuthService.sendSmsCode("13500008888")
            AuthService.loginWithPhone("13500008888", BackendServer.api.smsCode("13500008888")!!)
        }
        val uid = BackendServer.api.userFor(SessionManager.sp.getString(SessionManager.TOKEN_KEY, null))
        val earned = BackendServer.store.rows("pointsRecord").filter { it["userId"].toString() == uid.toString() }
            .sumOf { it["points"].toString().trim('"').toInt() }
        BackendServer.store.add("pointsRecord", mapOf("points" to JsonPrimitive(25), "type" to JsonPrimitive("task")), uid)

        lateinit var nav: NavHostController
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "point/index") {
                navGraph(this, nav, mutableStateOf(LoginState.LoggedIn), { route: Any? -> nav.navigate(route as String) }, { nav.popBackStack() })
            }
        }
        waitForText("我的积分：${earned + 25}")

        compose.onNodeWithText("立即签到").performClick()
        waitForText("签到成功")
        waitForText("我的积分：${earned + 35}")
    }
}
