/*
 * Seeds a parent comment by another user on w84, and a reply by the signed-in user that points at
 * the parent through commentId with a fixed createTime. user_id is written first, so the page
 * treats the reply as the viewer's own. The reply stays hidden until 展开1条回复 is tapped. A long
 * press on its time text opens its menu, and 删除 with 确定 must make the reply's text vanish.
 */
package comment

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import app.session.SessionManager
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.RunningApp
import stubs.backend.BackendServer

/** On a work's comments, one's own reply, shown by 展开1条回复 (CommentItemsRenderer), is deleted by its 删除 after 确定. */
@RunWith(RobolectricTestRunner::class)
class ReplyMenuRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun ownReplyIsDeletedFromItsMenu() {
        app.openSignedIn { me ->
            SessionManager.sp.edit().putString("user_id", me.toString()).commit()
            val other = BackendServer.store.add("user", mapOf("nickName" to JsonPrimitive("小黑")), null)["userId"].toString().trim('"').toLong()
            // jsonPrimitive.content yields the commentId without quotes, ready to be stored as the
            // reply's commentId.
            val parent = BackendServer.store.add("comment", mapOf("workId" to JsonPrimitive("w84"), "content" to JsonPrimitive("好可爱")), other)["commentId"]!!.jsonPrimitive.content
            // Setting commentId to the parent's id is what files this comment as a reply under the
            // parent.
            BackendServer.store.add("comment", mapOf("workId" to JsonPrimitive("w84"), "content" to JsonPrimitive("再来一张"), "commentId" to JsonPrimitive(parent),
                "createTime" to JsonPrimitive("2026-01-01 08:00:00")), me)
            "comment/index/w84"
        }
        assertTrue(app.text(), app.tap("展开1条回复"))
        app.settle()
        // Only the reply is one's own: its menu offers 删除.
        assertTrue(app.text(), app.longPress("2026-01-01 08:00:00"))
        assertTrue(app.text(), app.tap("删除"))
        app.settle()
        // The confirm dialog must be showing before 确定 is tapped.
        assertTrue(app.text(), app.text().contains("确定删除这条评论吗？"))
        app.tap("确定")
        app.settle()
        assertFalse(app.text(), app.text().contains("再来一张"))
    }
}
