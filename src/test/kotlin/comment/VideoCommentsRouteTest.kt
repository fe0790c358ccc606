package comment

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.session.SessionManager
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.RunningApp
import stubs.backend.BackendServer

/**
 * The video feed's 评论 (video/feed/{workId}) opens the shown work's comments and their count (WorkPageLoader) in the
 * comment sheet (PageContentLambda 0): 发送 adds one (SendCommentLambda), its author's 删除 removes one (DeleteCommentRunner),
 * 图片 a picture to it (ActionLambda kind 5).
 */
@RunWith(RobolectricTestRunner::class)
class VideoCommentsRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun commentsAreListedSentAndDeleted() {
        lateinit var work: String
        app.openSignedIn { user ->
            SessionManager.sp.edit().putString("user_id", user.toString()).commit()
            work = BackendServer.store.add("work", mapOf("description" to JsonPrimitive("追球的小黑"),
                "videoUrl" to JsonPrimitive("""{"url":"ball.mp4","videoCover":"ball.jpg"}""")), user)["id"].toString().trim('"')
            BackendServer.store.add("comment", mapOf("workId" to JsonPrimitive(work), "content" to JsonPrimitive("好可爱")), user)
            "video/feed/$work"
        }
        assertFalse(app.text(), app.text().contains("好可爱"))

        assertTrue(app.tap("评论"))
        app.settle()
        assertTrue(app.text(), app.text().lines().containsAll(listOf("共1条评论", "好可爱")))

        assertTrue(app.type("说点什么", "跑得真快"))
        assertTrue(app.tap("发送"))
        app.settle()
        assertTrue(app.text(), app.text().lines().containsAll(listOf("共2条评论", "好可爱", "跑得真快")))

        assertTrue(app.longPress("回复"))
        assertTrue(app.tap("删除"))
        assertTrue(app.tap("确定"))
        app.settle()
        assertTrue(app.text(), app.text().lines().contains("共1条评论"))
        assertTrue(BackendServer.store.rows("comment").count { it["workId"]?.jsonPrimitive?.content == work } == 1)
    }

    /** The sheet's 图片 adds a picture (ActionLambda kind 5 uploads it), sent with the comment. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real bitmaps: the picture picked is a PNG
    fun aCommentIsSentWithItsPicture() {
        lateinit var work: String
        app.openSignedIn { user ->
            work = BackendServer.store.add("work", mapOf("description" to JsonPrimitive("追球的小黑"),
                "videoUrl" to JsonPrimitive("""{"url":"ball.mp4","videoCover":"ball.jpg"}""")), user)["id"].toString().trim('"')
            "video/feed/$work"
        }
        app.tap("评论")
        app.settle()
        assertTrue(app.text(), app.tap("图片 0/3"))
        app.settle()
        assertTrue(app.pick(40, 30))
        app.settle()
        assertTrue(app.text(), app.text().contains("图片 1/3"))
        app.tap("发送")
        app.settle()
        val sent = BackendServer.store.rows("comment").single { it["workId"]?.jsonPrimitive?.content == work }
        assertTrue(sent.toString(), sent["imageList"].toString().contains("/cdn/"))
    }

    /** 举报 in a row's menu opens the comment report sheet (ReportDialog 3): an empty description is refused, a filled one sent. */
    @Test
    fun aCommentIsReportedFromTheSheet() {
        lateinit var comment: String
        app.openSignedIn { user ->
            val work = BackendServer.store.add("work", mapOf("description" to JsonPrimitive("追球的小黑"),
                "videoUrl" to JsonPrimitive("""{"url":"ball.mp4","videoCover":"ball.jpg"}""")), user)["id"].toString().trim('"')
            comment = BackendServer.store.add("comment", mapOf("workId" to JsonPrimitive(work), "content" to JsonPrimitive("好丑")), 90077L)["commentId"].toString().trim('"')
            "video/feed/$work"
        }
        app.tap("评论")
        app.settle()
        assertTrue(app.longPress("回复"))
        app.reportComment(comment)
    }
}
