/*
 * Covers relations in the running app: following back from fans and unfollowing, and blocking and
 * unblocking from the person page and the block list, including the IM block. It also covers the
 * help page, the notice list and a work on the person page. Each test starts through openSignedIn,
 * whose block seeds BackendServer.store with the given user id and returns the route to open.
 * other() adds the user 小白 and, when asked, a follow record from 小白 to that user. Each tap is
 * followed by settle so the next step sees the recomposed screen.
 */
package profile

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.im2.ImLoginManager
import app.session.SessionManager
import comment.openSignedIn
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.RunningApp
import stubs.backend.BackendServer
import stubs.backend.text

/** mine/follow, mine/fans, mine/help (the complaint channels), mine/blockList and mine/notice, and the person page's own-user rule, in the running app. */
@RunWith(RobolectricTestRunner::class)
class MineRelationsTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    /** Another user, 小白, who follows the signed-in user when [follows]. */
    private fun other(me: Long?, follows: Boolean): String {
        val user = BackendServer.store.add("user", mapOf("nickName" to JsonPrimitive("小白")), null)
        // toString of the userId element keeps JSON quotes when it is a string, so trim removes
        // them to give a plain id for routes and toLong.
        val id = user["userId"].toString().trim('"')
        // The follow record is added under 小白's id and names the signed-in user, so 小白 appears
        // among that user's fans.
        if (follows) BackendServer.store.add("follow", mapOf("userId" to JsonPrimitive(me.toString())), id.toLong())
        return id
    }

    @Test
    fun followBackFromFansThenUnfollowFromFollows() {
        app.openSignedIn { me -> other(me, follows = true); "mine/fans" }
        assertTrue(app.text(), app.text().contains("我的粉丝") && app.text().contains("小白"))
        app.tap("回关")
        // The row turns into 互相关注 because 小白 already follows the signed-in user.
        app.settle()
        assertTrue(app.text(), app.text().contains("互相关注"))

        app.open("mine/follow")
        app.settle()
        assertTrue(app.text(), app.text().contains("小白"))
        app.tap("取消关注")
        app.settle()
        // After unfollowing the only followed user, the list shows its empty text.
        assertTrue(app.text(), app.text().contains("暂无关注"))
    }

    /** mine/help is the complaint-channels page (ComposeContentLambda variant 0): 投诉电话 dials its number. */
    @Test
    fun helpPageDialsTheComplaintLine() {
        app.openSignedIn { "mine/help" }
        assertTrue(app.text(), app.text().contains("投诉举报渠道") && app.text().contains("官方邮箱"))
        app.tap("投诉电话")
        app.settle()
        val dial = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        // The dial intent is the next started activity that Robolectric recorded; action and data
        // are joined to compare both at once.
        assertEquals("android.intent.action.DIAL tel:0000-0000000", dial.action + " " + dial.data)
    }

    @Test
    fun blockFromThePersonPageThenUnblockFromTheList() {
        app.openSignedIn { me -> "comment/perIndex/" + other(me, follows = false) }
        // ⋯ opens the person page's menu, where 屏蔽 then asks for 确定.
        app.tap("⋯")
        app.settle()
        app.tap("屏蔽")
        app.settle()
        app.tap("确定")
        app.settle()

        app.open("mine/blockList")
        app.settle()
        assertTrue(app.text(), app.text().contains("小白") && app.text().contains("屏蔽于"))
        app.tap("解除屏蔽")
        app.settle()
        app.tap("解除")
        app.settle()
        // Unblocking also asks for confirmation (解除) before the row goes.
        assertTrue(app.text(), app.text().contains("暂无屏蔽的用户"))
    }

    /** 解除屏蔽 on the list lifts the IM block that the person page set under the person's IM account (userName). */
    @Test
    fun unblockingFromTheListLiftsTheImBlock() {
        var other = ""
        app.openSignedIn { me ->
            // the IM kit signed in as the user, as the app's log-in does (this test signs in by its token)
            SessionManager.sp.edit().putString("user_name", BackendServer.store.get("user", me.toString())!!["userName"].text()).commit()
            ImLoginManager.autoLogin()
            // This user gets a userName, the IM account under which the block is set.
            other = BackendServer.store.add("user", mapOf("nickName" to JsonPrimitive("小白"), "userName" to JsonPrimitive("13900000001")), null)["userId"].toString().trim('"')
            "comment/perIndex/$other"
        }
        // Blocks 小白 from the person page, then unblocks from the list.
        listOf("⋯", "屏蔽", "确定").forEach { app.tap(it); app.settle() }
        app.open("mine/blockList")
        app.settle()
        listOf("解除屏蔽", "解除").forEach { app.tap(it); app.settle() }

        app.open("comment/perIndex/$other")
        app.settle()
        // Opening 私信 shows the chat, where 已屏蔽对方 must be absent once the list's unblock has lifted
        // the IM block.
        listOf("⋯", "私信").forEach { app.tap(it); app.settle() }
        assertFalse(app.text(), app.text().contains("已屏蔽对方"))
    }

    @Test
    fun unblockFromThePersonPage() {
        app.openSignedIn { me -> "comment/perIndex/" + other(me, follows = false) }
        app.tap("⋯")
        app.settle()
        app.tap("屏蔽")
        app.settle()
        app.tap("确定")
        app.settle()
        app.tap("⋯")
        app.settle()
        // After blocking, the menu line reads 取消屏蔽; lines().contains matches whole lines, so a
        // longer line holding 屏蔽 would not count.
        assertTrue(app.text(), app.text().lines().contains("取消屏蔽"))
        app.tap("取消屏蔽")
        app.settle()
        app.tap("确定")
        app.settle()
        app.tap("⋯")
        app.settle()
        // The plain 屏蔽 entry is back, and the contains check rules out 取消屏蔽 anywhere on screen.
        assertTrue(app.text(), app.text().lines().contains("屏蔽") && !app.text().contains("取消屏蔽"))
    }

    @Test
    fun aVideoOnThePersonPageOpensTheVideoFeed() {
        app.openSignedIn { me ->
            val id = other(me, follows = false)
            // The person page lists the person's works (ugc/workRecord/list/{userId}).
            BackendServer.store.add("work", mapOf("description" to JsonPrimitive("遛狗视频"), "workType" to JsonPrimitive("2")), id.toLong())
            "comment/perIndex/$id"
        }
        // An extra settle lets the works list load after the page opens.
        app.settle()
        // tap returns whether the text was found, so a missing work fails here and shows the
        // screen text.
        assertTrue(app.text(), app.tap("遛狗视频"))
        app.settle()
        // The route is compared as its pattern with the argument placeholder.
        assertEquals("video/feed/{workId}", app.route())
    }

    @Test
    fun noticeCentreListsTheSystemMessages() {
        app.openSignedIn { me ->
            BackendServer.store.add("usermessage", mapOf("type" to JsonPrimitive("sys"), "title" to JsonPrimitive("系统维护通知"),
                "content" to JsonPrimitive("今晚十点维护")), me)
            "mine/notice"
        }
        assertTrue(app.text(), app.text().contains("系统维护通知") && app.text().contains("今晚十点维护"))
    }

    @Test
    fun ownPageOffersNoFollow() {
        app.openSignedIn { me ->
            SessionManager.sp.edit().putString("user_id", me.toString()).commit()
            "comment/perIndex/$me"
        }
        assertEquals("comment/perIndex/{userId}", app.route())
        // Whole-line matching keeps labels such as 已关注 or 取消屏蔽 from counting; on one's own page
        // neither 关注 nor 屏蔽 may appear.
        assertFalse(app.text(), app.text().lines().any { it == "关注" || it == "屏蔽" })
    }
}
