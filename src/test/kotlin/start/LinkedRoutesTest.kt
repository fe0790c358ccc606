package start

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.app.navigation.RouteContentLambda
import app.navigation.ComposableRoutes
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The graph's LinkedScreenContent and SimpleScreenContent route classes open their routes' screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LinkedRoutesTest {
    @get:Rule val compose = createEmptyComposeRule()

    /** Casts through a type parameter: Kotlin's `as` to a function type checks the arity first, and a ComposableLambda counts as arity 2. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.unchecked(): T = this as T

    private fun content(block: Any): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        composableLambdaInstance(1, true, block).unchecked()

    @Test
    fun routeClassesOpenTheirScreens() {
        var backs = 0
        val routes = mutableListOf<Any?>()
        lateinit var nav: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "textview/{title}") {
                composable("textview/{title}", content = content(RouteContentLambda(26) { backs++ }))
                composable("mine/like", content = content(RouteContentLambda(27) { backs++ }))
                composable("mine/setting/safe", content = content(ComposableRoutes(28, { backs++ }) { routes += it }))
            }
        }
        compose.runOnIdle { nav.navigate("mine/like") }
        compose.onNodeWithText("mine/like").assertExists()
        compose.onNodeWithText("返回").performClick()
        compose.runOnIdle { nav.navigate("mine/setting/safe") }
        compose.onNodeWithText("实名认证").performClick()
        compose.runOnIdle { assertEquals(listOf<Any?>("mine/realname"), routes); assertEquals(1, backs) }
    }
}
