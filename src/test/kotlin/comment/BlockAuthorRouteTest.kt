package comment

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.RunningApp
import stubs.backend.BackendServer

/** On a work's comments (comment/index/{workId}), the 屏蔽 of another user's comment's long-press menu (CommentBar) blocks that user (RequestAction). */
@RunWith(RobolectricTestRunner::class)
class BlockAuthorRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun blockACommentsAuthor() {
        app.openSignedIn {
            val other = BackendServer.store.add("user", mapOf("nickName" to JsonPrimitive("小黑")), null)["userId"].toString().trim('"')
            BackendServer.store.add("comment", mapOf("workId" to JsonPrimitive("w81"), "content" to JsonPrimitive("路过"),
                "nickName" to JsonPrimitive("小黑")), other.toLong())
            "comment/index/w81"
        }
        // A long press on the comment's row (off its words) opens its menu (CommentItemContent), whose 举报 opens the page's
        // (CommentBar), whose 屏蔽 asks about its author.
        assertTrue(app.text(), app.longPress("回复"))
        assertTrue(app.text(), app.tap("举报"))
        app.settle()
        assertTrue(app.text(), app.tap("屏蔽"))
        app.settle()
        app.tap("确定")
        app.settle()

        app.open("mine/blockList")
        app.settle()
        assertTrue(app.text(), app.text().contains("小黑") && app.text().contains("屏蔽于"))
    }
}
