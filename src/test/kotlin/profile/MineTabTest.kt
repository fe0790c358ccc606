/*
 * Renders the Mine page and its settings screen in a bare ComponentActivity against BackendServer.
 * It checks the profile counts and the route callback, the 获赞 summary, the drafts count refreshed
 * through SessionManager.notifyChanged, and log-out. signIn starts the server, sets the
 * SessionManager preferences, initialises ApiClient and logs in by phone with the server's code,
 * so later reads of user_id see the new user. Navigation is observed through the lambda MinePage
 * takes, which collects the requested routes.
 */
package profile

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import app.api.AuthService
import app.mine.MineScreens
import app.profile.MineSettingsScreen
import app.session.LoginState
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** The Mine tab (LazyColumnContent) shows the signed-in user's data from the stand-in and opens its routes; log-out in the settings ends the session. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MineTabTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Each test signs in its own phone; the nickname awaited later pairs with its last four
     * digits, e.g. 13700002222 with 用户2222.
     */
    private fun signIn(phone: String) {
        BackendServer.start()
        SessionManager.sp = RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)
        ApiClient.init(RuntimeEnvironment.getApplication())
        runBlocking {
            AuthService.sendSmsCode(phone)
            AuthService.loginWithPhone(phone, BackendServer.api.smsCode(phone)!!)
        }
    }

    @Test
    fun signedInUserSeesProfileAndItsLists() {
        signIn("13700002222")
        // A work of the user's, liked and favoured by another user.
        val me = SessionManager.sp.getString("user_id", "")!!.toLong()
        // workId comes back as the stored JSON element and is reused as-is in the like and
        // favourite records.
        val work = BackendServer.store.add("work", mapOf("title" to JsonPrimitive("晒猫")), me)["workId"]!!
        // Owner me + 1000 makes the like and the favourite come from another user, giving the 1
        // and 1 in the summary below.
        listOf("like", "favorite").forEach { BackendServer.store.add(it, mapOf("workId" to work), me + 1000) }
        val routes = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MineScreens.MinePage({}) { routes += it } }

        // Waits until the profile has been fetched and its nickname shown before any click.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("用户2222").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("粉丝").performClick()
        // 粉丝 only reports mine/fans to the callback, so routes holds exactly that.
        assertEquals(listOf("mine/fans"), routes)
        // 获赞 opens the summary of the likes and favourites the user's works got (LikeSummaryContent), not a route.
        compose.onNodeWithText("获赞").performClick()
        compose.onNodeWithText("【用户2222】共获得 1 个赞 与 1 个收藏").assertExists()
        compose.onNodeWithText("我知道了").performClick()
        // Opening and closing the summary must not have requested a route.
        assertEquals(listOf("mine/fans"), routes)
        // The tabs of the user's lists come below the counts.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("赞过"))
        // Checked after the scroll, since a lazy list composes only the items brought near the
        // viewport.
        compose.onNodeWithText("作品").assertExists()

    }

    /** A draft saved after the tab's first load: the change counter moves and 草稿 reloads (LoginStateCheck). */
    @Test
    fun theDraftsCountReloadsOnAChange() {
        signIn("13700003333")
        // Each call adds a work with status 0 for the signed-in user, which the 草稿箱 count below
        // takes in.
        val draft = { title: String -> BackendServer.store.add("work", mapOf("title" to JsonPrimitive(title), "status" to JsonPrimitive("0")), SessionManager.sp.getString("user_id", "")!!.toLong()) }
        draft("草稿一")
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { MineScreens.MinePage({}) {} }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("用户3333").fetchSemanticsNodes().isNotEmpty() }
        // The drafts row lies further down the lazy list, so it is scrolled to before its count is
        // awaited.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("草稿箱"))
        compose.waitUntil(10_000) { compose.onAllNodesWithText("1 篇").fetchSemanticsNodes().isNotEmpty() }

        draft("草稿二")
        // The second draft is added behind the page's back; notifyChanged is the signal after
        // which the count must reach 2 篇.
        SessionManager.notifyChanged()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("2 篇").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun settingsLogOutEndsTheSession() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)
        // A token is written straight into the preferences, so the screen starts signed in without
        // the server.
        prefs.edit().putString(SessionManager.TOKEN_KEY, "t1").commit()
        SessionManager.sp = prefs
        var closed = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MineSettingsScreen({ closed = true }) {} }

        // performScrollTo brings the button into view before the click.
        compose.onNodeWithText("退出登录").performScrollTo().performClick()
        compose.waitForIdle()

        // Log-out must set LoggedOut, remove the token and call the close callback.
        assertEquals(LoginState.LoggedOut, SessionManager.loginState.value)
        assertEquals(null, prefs.getString(SessionManager.TOKEN_KEY, null))
        assertEquals(true, closed)
    }
}
