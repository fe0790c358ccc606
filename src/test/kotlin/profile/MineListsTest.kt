/*
 * Runs the whole app through RunningApp and opens Mine routes directly. It checks my works
 * filtered to the owner, a report entry that expands and collapses, the real-name status fetched
 * again after returning, and the tracking debug page. Data is seeded into BackendServer.store
 * before the screens load. That happens either before launch or inside the openSignedIn block,
 * which receives the signed-in user id and returns the route to open. RunningApp is built lazily
 * and closed after each test.
 */
package profile

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.session.SessionManager
import comment.openSignedIn
import com.torvevel.babyfriend.MainActivity
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pet.signInWithPet
import start.RunningApp
import stubs.backend.BackendServer

/** The Mine page's own lists and the tracking debug page, opened by their routes in the running app. */
@RunWith(RobolectricTestRunner::class)
class MineListsTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun myWorksListTheUsersOwnWorksOnly() {
        signInWithPet()
        // The user id is found from the stored session token, so the seeded work can be owned by
        // the signed-in user.
        val me = BackendServer.api.userFor(SessionManager.sp.getString(SessionManager.TOKEN_KEY, null))
        BackendServer.store.add("work", mapOf("title" to JsonPrimitive("我家猫的一天")), me)
        // me + 1000 gives a different owner, e.g. 5 becomes 1005; that work must not show in the
        // list.
        BackendServer.store.add("work", mapOf("title" to JsonPrimitive("别人的作品")), me!! + 1000)
        app.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        app.settle()

        app.open("mine/work")
        app.settle()
        assertEquals("mine/work", app.route())
        assertTrue(app.text(), app.text().contains("我家猫的一天"))
        assertTrue(app.text(), !app.text().contains("别人的作品"))

        app.open("mine/footprint")
        app.settle()
        assertTrue(app.text(), app.text().contains("暂无足迹"))
        // 返回 pops footprint off the stack and must land back on mine/work.
        app.tap("返回")
        app.settle()
        assertEquals("mine/work", app.route())
    }

    @Test
    fun aReportOpensAndClosesInTheReportHistory() {
        app.openSignedIn { me ->
            val reported = BackendServer.store.add("user", mapOf("nickName" to JsonPrimitive("小黑")), null)
            // The report names the seeded user through the id the store assigned and carries the
            // raw reason value 广告.
            BackendServer.store.add("report", mapOf("targetType" to JsonPrimitive(2), "status" to JsonPrimitive(0), "reportedUserId" to reported["userId"]!!,
                "reportReason" to JsonPrimitive("广告"), "reportDescription" to JsonPrimitive("一直发广告")), me)
            // The dictionary entry maps value 广告 of type user_report_reason to label 垃圾广告, which
            // the assertion below expects to be shown.
            BackendServer.store.add("dictData", mapOf("dictType" to JsonPrimitive("user_report_reason"),
                "dictValue" to JsonPrimitive("广告"), "dictLabel" to JsonPrimitive("垃圾广告")), null)
            "mine/setting/reportHistory"
        }
        // the reason is shown under its dictionary label
        assertTrue(app.text(), app.text().contains("举报用户") && app.text().contains("垃圾广告") && app.text().contains("@小黑"))
        app.tap("展开详情")
        app.settle()
        assertTrue(app.text(), app.text().contains("点击收起"))
        app.tap("点击收起")
        app.settle()
        assertTrue(app.text(), app.text().contains("展开详情"))
    }

    @Test
    fun theRealNameStatusIsLoadedAgainOnReturn() {
        var me: Long? = null
        app.openSignedIn { user ->
            me = user
            SessionManager.sp.edit().putString("user_id", user.toString()).commit()
            "mine/realname"
        }
        assertTrue(app.text(), app.text().contains("请完成实名认证"))
        app.open("mine/settings")
        app.settle()
        // The certification passes meanwhile (a submitted request counts as passed on the stand-in).
        BackendServer.store.add("auth", emptyMap(), me)
        // Popping back to mine/realname must show the new state, so the page has to fetch again on
        // return rather than keep its first answer.
        app.navController().popBackStack()
        app.settle()
        assertTrue(app.text(), app.text().contains("您已完成实名"))
    }

    @Test
    fun trackDebugShowsTheTrackersState() {
        signInWithPet()
        app.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        app.settle()

        app.open("mine/trackDebug")
        app.settle()
        // Only the page title and a section heading are asserted, not any event rows.
        assertTrue(app.text(), app.text().contains("埋点调试"))
        assertTrue(app.text(), app.text().contains("最近事件"))
    }
}
