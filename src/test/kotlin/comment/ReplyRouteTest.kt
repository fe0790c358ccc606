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

/** On a work's comments, 回复 addresses the input to that comment's author (SetUserInfoAction) and sends a reply, which then stands under the comment (CommentItemsRenderer). */
@RunWith(RobolectricTestRunner::class)
class ReplyRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun replyToAComment() {
        app.openSignedIn {
            val other = BackendServer.store.add("user", mapOf("nickName" to JsonPrimitive("小黑")), null)["userId"].toString().trim('"')
            BackendServer.store.add("comment", mapOf("workId" to JsonPrimitive("w82"), "content" to JsonPrimitive("路过"),
                "nickName" to JsonPrimitive("小黑")), other.toLong())
            "comment/index/w82"
        }
        // A long press on the row (off its words) opens the comment's menu (CommentItemContent): its 回复 answers it.
        app.longPress("回复")
        app.tap("回复")
        app.settle()
        app.type("回复 小黑", "谢谢")
        app.tap("发送")
        app.settle()
        assertTrue(app.text(), app.text().lines().contains("谢谢"))
    }
}
