/*
 * Opens the comment list route in RunningApp with rows seeded into BackendServer's store inside
 * openSignedIn, whose lambda receives the signed-in user's id and returns the route to open. Each
 * test long-presses a row, picks 删除, confirms, and then checks both the screen text and the
 * store's comment rows. The first test also likes and keeps the work from its bar and checks the
 * counts in the labels and a like row.
 */
package comment

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import app.session.SessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import start.RunningApp
import stubs.backend.BackendServer

/** The comments of a work (comment/index/{workId}) opened in the running app list the user's comment (CommentItemsRenderer's rows), and its 删除, once confirmed, removes it from the stand-in; the work is liked and kept (StateLaunchAction). The post's author deletes a reader's comment the same way. */
@RunWith(RobolectricTestRunner::class)
class CommentDeleteRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun deletingACommentRemovesItFromTheStandIn() {
        app.openSignedIn { user ->
            // Its own comments are the ones the signed-in user may delete.
            SessionManager.sp.edit().putString("user_id", user.toString()).commit()
            // The comment's author is the signed-in user, whose id was just written as user_id.
            BackendServer.store.add("comment", mapOf("workId" to JsonPrimitive("w72"), "content" to JsonPrimitive("删掉我")), user)
            "comment/index/w72"
        }
        assertTrue(app.text(), app.text().contains("删掉我"))

        // 回复 is on every row, and this is the only comment, so the long press lands on it.
        assertTrue(app.longPress("回复"))
        assertTrue(app.tap("删除"))
        app.settle()
        assertTrue(app.text(), app.tap("确定"))
        app.settle()

        assertFalse(app.text(), app.text().contains("删掉我"))
        // Checked in the store as well as on screen, so a list that only hides the row fails.
        assertTrue(BackendServer.store.rows("comment").none { it["content"]?.jsonPrimitive?.content == "删掉我" })

        // The labels carry their counts: 点赞 0 and 收藏 0 become 已赞 1 and 已收藏 1 once the actions
        // land.
        assertTrue(app.tap("点赞 0"))
        app.settle()
        assertTrue(app.tap("收藏 0"))
        app.settle()
        assertTrue(app.text(), app.text().contains("已赞 1") && app.text().contains("已收藏 1"))
        assertTrue(BackendServer.store.rows("like").any { it["workId"]?.jsonPrimitive?.content == "w72" })
    }

    @Test
    fun thePostsAuthorDeletesAReadersComment() {
        app.openSignedIn { user ->
            SessionManager.sp.edit().putString("user_id", user.toString()).commit()
            // The reader writes the comment while the work belongs to the signed-in user, so
            // deletion comes from the post's author, not the comment's.
            val reader = BackendServer.store.add("user", mapOf("nickName" to JsonPrimitive("小B")), null)["userId"]!!.jsonPrimitive.content.toLong()
            val work = BackendServer.store.add("work", mapOf("title" to JsonPrimitive("晒猫")), user)["workId"]!!.jsonPrimitive.content
            BackendServer.store.add("comment", mapOf("workId" to JsonPrimitive(work), "content" to JsonPrimitive("路过")), reader)
            "comment/index/$work"
        }
        assertTrue(app.longPress("回复"))
        assertTrue(app.text(), app.tap("删除"))
        app.settle()
        assertTrue(app.tap("确定"))
        app.settle()

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertFalse(app.text(), app.text().contains("路过"))
        // isEmpty holds because this was the only comment seeded.
        assertTrue(BackendServer.store.rows("comment").isEmpty())
    }
}
