/*
 * Hosts the splash destination in a bare ComponentActivity under Robolectric and reports which
 * routes are left on the navigation back stack once Compose settles. routesAfterSplash writes the
 * session token into the preferences, or leaves them empty, and hands that preferences object to
 * SessionManager. It then builds a NavHost that starts at splash and whose login and main
 * destinations only show their names, and collects the routes once the UI is idle. The test runs
 * it once with a token and once without.
 */
package start

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.session.SessionManager
import app.ui.compose.ScreenContentLambda
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The splash route opens main for a saved session and login without one, and leaves the back stack. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashTest {
    /**
     * The empty rule hosts no activity. Each call builds its own activity and calls setContent;
     * the rule only waits for idle and runs code on the UI thread.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * The cast is unchecked because T is erased, so a wrong type only fails when NavHost invokes
     * the content.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.unchecked(): T = this as T

    /**
     * Routes come in back-stack order, bottom first. A single entry means splash was popped off
     * the stack and did not stay below the route it opened.
     */
    private fun routesAfterSplash(token: String?): List<String?> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val prefs = activity.getSharedPreferences("baby_friend_session", Context.MODE_PRIVATE)
        // clear() runs before the put inside the same editor, so a token left by an earlier call
        // cannot leak into a no-token call. commit() writes synchronously, before the splash reads
        // anything.
        prefs.edit().clear().apply { if (token != null) putString(SessionManager.TOKEN_KEY, token) }.commit()
        // This must be set before setContent, because the splash's choice runs through
        // SessionManager's state.
        SessionManager.sp = prefs
        // Assigned during composition. Reading it before setContent has composed would throw.
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            val state = SessionManager.loginState.collectAsState()
            NavHost(nav, startDestination = "splash") {
                val splash: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
                    composableLambdaInstance(1, true, ScreenContentLambda(7, state, nav)).unchecked()
                composable("splash", content = splash)
                composable("login") { Text("login") }
                composable("main") { Text("main") }
            }
        }
        compose.waitForIdle()
        // The graph's own entry has a null route, because NavHost is given no route here, so
        // filterNotNull drops it.
        val routes = compose.runOnIdle { nav.currentBackStack.value.map { it.destination.route }.filterNotNull() }
        // Finishing the activity lets the next call start from a fresh activity and composition.
        activity.finish()
        return routes
    }

    @Test
    fun splashOpensMainWithSavedSessionAndLoginWithout() {
        // Both calls share one test. They do not depend on each other's order, because each call
        // clears the preferences first.
        assertEquals(listOf("main"), routesAfterSplash("token-1"))
        assertEquals(listOf("login"), routesAfterSplash(null))
    }
}
