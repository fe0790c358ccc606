/*
 * Hosts the app's navigation graph in a bare ComponentActivity, starting at mine/setting/safe
 * while logged in, and drives it by taps and direct navigate calls. Screens navigate through
 * onRoute and go back through popBackStack, and route() reads the destination shown after each
 * step.
 */
package start

import android.app.Application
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
import app.comment.navGraph
import app.session.LoginState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The graph's LinkedScreenContent and SimpleScreenContent routes open their screens, which go on and back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LinkedRoutesTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun routesOpenTheirScreens() {
        // Assigned inside the first composition, so it can only be read once setContent has
        // composed.
        lateinit var nav: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            nav = rememberNavController()
            // Routes must arrive as Strings; anything else fails the cast.
            val onRoute: (Any?) -> Unit = { route -> nav.navigate(route as String) }
            val onBack: () -> Unit = { nav.popBackStack() }
            NavHost(nav, startDestination = "mine/setting/safe") {
                navGraph(this, nav, mutableStateOf(LoginState.LoggedIn), onRoute, onBack)
            }
        }
        // Waits for idle so the back stack reflects the last click; it yields the route pattern,
        // not the filled-in path.
        fun route() = compose.runOnIdle { nav.currentBackStackEntry?.destination?.route }

        compose.onNodeWithText("实名认证").performClick()
        compose.onNodeWithText("请完成实名认证").assertExists()
        compose.onNodeWithText("认证").performClick()
        compose.onNodeWithText("去认证").performClick()
        assertEquals("mine/realname/cert", route())

        compose.runOnIdle { nav.navigate("textview/Hello") }
        // At least two nodes show the passed title, so the second one is checked.
        compose.onAllNodesWithText("Hello")[1].assertExists()
        compose.runOnIdle { nav.navigate("mine/like") }
        compose.onNodeWithText("返回").performClick()
        // Going back from mine/like lands on textview/Hello, whose pattern is reported with its
        // placeholder.
        assertEquals("textview/{title}", route())
    }
}
