/*
 * Assembles the app by hand instead of through RunningApp: it starts BackendServer, initialises
 * the app context, session preferences and ApiClient, signs in by SMS code, and submits an
 * adoption through AdoptionSubmitter. It then hosts navGraph in a bare ComponentActivity that
 * starts on that adoption's detail route. The test waits for the pet's details, favourites it,
 * opens and closes the notice, and checks that applying navigates with the adoption's id.
 */
package adoption

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.adoption.AdoptionSubmitter
import app.adoption.AdoptionViewModel
import app.api.AuthService
import app.comment.navGraph
import app.common.AppContext
import app.session.LoginState
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** adopt/lydetail/{workId}: a pet put up for adoption opens with its details; favourite it, read the notice, then apply. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdoptionScreensTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Passes once any node contains the text as a substring; otherwise waitUntil throws after 10
     * 000 ms.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun adoptionDetailShowsThePetAndLeadsToTheApplication() {
        val app = RuntimeEnvironment.getApplication()
        // The backend and the app singletons are set up before any service call below.
        BackendServer.start()
        AppContext.init(app)
        // The session store gets the SharedPreferences file named session before signing in.
        SessionManager.sp = app.getSharedPreferences("session", Context.MODE_PRIVATE)
        ApiClient.init(app)
        runBlocking {
            AuthService.sendSmsCode("13800003434")
            // The code sent just before is read back from BackendServer for the same number; the
            // !! fails the test if none was issued.
            AuthService.loginWithPhone("13800003434", BackendServer.api.smsCode("13800003434")!!)
            // The 18 arguments are positional and follow AdoptionSubmitter's constructor order.
            AdoptionSubmitter(AdoptionViewModel(), listOf("http://127.0.0.1/cdn/a.jpg"), "Lucky", 1, 2,
                "Zhejiang", "Hangzhou", "Xihu", "13800003434", "Road 2", "", "corgi", "2023-05-01", 1, 0, "good", "shy", "").submit()
        }
        // The workId of the last adoption row whose petName is Lucky; it becomes part of the start
        // route.
        val workId = BackendServer.store.rows("adoption").last { it["petName"]?.jsonPrimitive?.content == "Lucky" }["workId"]!!.jsonPrimitive.content

        // Assigned inside composition, so nav is only usable once setContent has composed.
        lateinit var nav: NavHostController
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "adopt/lydetail/$workId") {
                // The graph sees a signed-in state; navigation casts each route to String, and
                // back pops the stack.
                navGraph(this, nav, mutableStateOf(LoginState.LoggedIn), { route: Any? -> nav.navigate(route as String) }, { nav.popBackStack() })
            }
        }
        waitForText("Lucky")
        waitForText("corgi")
        waitForText("shy")
        waitForText("已绝育")
        waitForText("未接种疫苗")

        compose.onNodeWithText("收藏").performClick()
        waitForText("♥ 已收藏")

        // The notice is scrolled into view, and its click action is invoked directly through
        // semantics.
        compose.onNodeWithText("【领养须知】点击这里查看完整详情").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        waitForText("领养前请确认有稳定居所与经济能力")
        compose.onNodeWithText("返回").performClick()

        compose.onNodeWithText("立即申请领养 →").performClick()
        compose.waitForIdle()
        // The destination reports its route pattern; the actual id is read from the arguments
        // below.
        assertEquals("adopt/adoptionRequest/{adoptionId}", nav.currentDestination?.route)
        assertEquals(workId, nav.currentBackStackEntry?.arguments?.getString("adoptionId"))
    }
}
