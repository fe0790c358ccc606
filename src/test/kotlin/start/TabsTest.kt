/*
 * Composes the main route's content in a bare ComponentActivity against BackendServer, clicks the
 * bottom tabs and checks which tab's text is on screen. The setup follows the app's order:
 * BackendServer is started, then AppContext is set, SessionManager's preferences are set and
 * ApiClient is initialised, all before any content is composed. The text 账单 marks the home tab.
 * The current month's heading marks the calendar tab.
 */
package start

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.assertHeightIsAtLeast
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.common.AppContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.main.MainContent
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiClient
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import java.util.Calendar

/** The main route's bottom tabs switch the tab shown: home, then the calendar, then home again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TabsTest {
    /**
     * The empty rule attaches to whatever content the activity sets, so the rule itself never
     * launches an activity.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun bottomTabsSwitchTheTabShown() {
        val app = RuntimeEnvironment.getApplication()
        // Started before ApiClient.init, as BackendServer must be up before ApiClient is handed
        // its base url.
        BackendServer.start()
        AppContext.init(app)
        // A fresh preferences file with no token, so MainContent runs with no saved session.
        SessionManager.sp = app.getSharedPreferences("session", Context.MODE_PRIVATE)
        ApiClient.init(app)
        // setup() drives the activity through create, start and resume before any content is set.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // The "main" route as the graph registers it: the route class run as the composable's content.
        @Suppress("UNCHECKED_CAST")
        val main = MainContent({}, 3) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
        // A one-destination graph that starts at main, so the tab bar is shown without going
        // through splash or login.
        controller.get().setContent { NavHost(rememberNavController(), "main") { composable("main", content = main) } }

        // Home is the first tab shown. Its 账单 text proves home is on screen before any click.
        compose.onNodeWithText("账单").assertExists()
        // The tab icons leave room in the bar for the labels under them.
        for (label in listOf("日历", "我的")) compose.onNodeWithText(label, useUnmergedTree = true).assertHeightIsAtLeast(12.dp)
        compose.onNodeWithText("日历").performClick()
        // Calendar.MONTH counts from zero, so May (MONTH 4) is shown as 5月, hence the +1. The
        // calendar loads asynchronously, so waitUntil polls for up to 5,000 ms rather than
        // asserting at once.
        val now = Calendar.getInstance()
        compose.waitUntil(5_000) {
            compose.onAllNodesWithText("${now.get(Calendar.YEAR)}年${now.get(Calendar.MONTH) + 1}月").fetchSemanticsNodes().isNotEmpty()
        }
        // Home's marker is gone, so the calendar has replaced it rather than being stacked over
        // it.
        compose.onNodeWithText("账单").assertDoesNotExist()

        compose.onNodeWithText("首页").performClick()
        compose.onNodeWithText("账单").assertExists()
        // Pausing, stopping and destroying the activity tears it down so the next test starts
        // clean.
        controller.pause().stop().destroy()
    }
}
