package knowledge

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.session.SessionManager
import comment.openSignedIn
import comment.reportComment
import kotlinx.serialization.json.JsonPrimitive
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

/**
 * A report's comments (publictest/article/{articleId}, CommentItemRenderer rows) in the running
 * app: a comment is liked, its replies shown, answered and shown again; the user's own is deleted from its menu; the
 * header names the report's test; the report is liked and kept.
 */
@RunWith(RobolectricTestRunner::class)
class ArticleCommentsRouteTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app by lazy { RunningApp(compose) }
    @After fun close() = app.close()

    @Test
    fun commentsAreLikedAnsweredAndDeleted() {
        app.openSignedIn { user ->
            // The signed-in user's id, as the app keeps it once it has loaded the user.
            SessionManager.sp.edit().putString("user_id", user.toString()).commit()
            val store = BackendServer.store
            val other = store.add("user", mapOf("nickName" to JsonPrimitive("小黑")), null)["userId"].toString().trim('"').toLong()
            store.add("comment", mapOf("workId" to JsonPrimitive("w91"), "content" to JsonPrimitive("我的评论"),
                "createTime" to JsonPrimitive("2026-01-01 08:00:00")), user)
            val root = store.add("comment", mapOf("workId" to JsonPrimitive("w91"), "content" to JsonPrimitive("好用吗"),
                "nickName" to JsonPrimitive("小黑"), "createTime" to JsonPrimitive("2026-01-01 09:00:00")), other)
            store.add("comment", mapOf("workId" to JsonPrimitive("w91"), "commentId" to root["commentId"]!!, "content" to JsonPrimitive("很好用")), other)
            val article = store.add("article", mapOf("articleTitle" to JsonPrimitive("猫砂报告"), "workId" to JsonPrimitive("w91")), null)
            "publictest/article/" + article["articleId"].toString().trim('"')
        }
        assertTrue(app.text(), app.text().contains("猫砂报告"))
        assertTrue(app.text(), app.text().contains("共2条评论"))
        assertTrue(app.tap("赞 0"))
        app.settle()
        assertTrue(app.text(), app.text().contains("已赞 1"))
        assertTrue(app.tap("展开1条回复"))
        app.settle()
        assertTrue(app.text(), app.text().contains("很好用"))
        // A long press on a row (off its words) opens the comment's menu (CommentItemContent): its 回复 answers it.
        assertTrue(app.longPress("2026-01-01 09:00:00"))
        assertTrue(app.tap("回复"))
        app.settle()
        assertTrue(app.type("回复 小黑", "谢谢分享"))
        assertTrue(app.tap("发送"))
        app.settle()
        assertTrue(app.tap("💬 2"))
        app.settle()
        assertTrue(app.text(), app.text().contains("谢谢分享"))
        assertTrue(app.longPress("2026-01-01 08:00:00"))
        app.settle()
        assertTrue(app.tap("删除"))
        assertTrue(app.tap("确定"))
        app.settle()
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertFalse(app.text(), app.text().contains("我的评论"))
    }

    /** 举报 in a reader's comment's menu opens the comment report sheet: an empty description is refused, then the report names the comment (target type 3). */
    @Test
    fun aCommentIsReported() {
        var comment = ""
        app.openSignedIn { user ->
            val other = BackendServer.store.add("user", mapOf("nickName" to JsonPrimitive("小黑")), null)["userId"].toString().trim('"').toLong()
            comment = BackendServer.store.add("comment", mapOf("workId" to JsonPrimitive("w92"), "content" to JsonPrimitive("好用吗"),
                "createTime" to JsonPrimitive("2026-01-01 09:00:00")), other)["commentId"].toString().trim('"')
            "publictest/article/" + BackendServer.store.add("article", mapOf("articleTitle" to JsonPrimitive("猫砂报告"), "workId" to JsonPrimitive("w92")), user)["articleId"].toString().trim('"')
        }
        assertTrue(app.longPress("2026-01-01 09:00:00"))
        app.reportComment(comment)
    }

    @Test
    fun theReportIsLikedAndKept() {
        var id = ""
        app.openSignedIn {
            id = BackendServer.store.add("article", mapOf("articleTitle" to JsonPrimitive("猫砂报告")), null)["articleId"].toString().trim('"')
            "publictest/article/$id"
        }
        // LikeToggleAction: the count changes at once, and the stand-in keeps the like and the favourite of the report's work
        assertTrue(app.tap("点赞 0"))
        assertTrue(app.tap("收藏 0"))
        app.settle()
        assertTrue(app.text(), app.text().contains("已赞 1") && app.text().contains("已收藏 1"))
        assertTrue(listOf("like", "favorite").all { kind -> BackendServer.store.rows(kind).any { id in it.values.map { v -> v.toString().trim('"') } } })
    }

    @Test
    fun theHeaderNamesTheReportsTest() {
        app.openSignedIn {
            val test = BackendServer.store.add("testing", mapOf("testingName" to JsonPrimitive("猫砂体验"), "brandName" to JsonPrimitive("洁宠"),
                "quantity" to JsonPrimitive(10)), null)
            val article = BackendServer.store.add("article", mapOf("articleTitle" to JsonPrimitive("猫砂报告"), "testingId" to test["id"]!!,
                "coverImage" to JsonPrimitive("cover.png")), null)
            "publictest/article/" + article["articleId"].toString().trim('"')
        }
        // a report with a cover heads its page with its test: brand, name and the places left
        assertTrue(app.text(), app.text().contains("【洁宠】猫砂体验") && app.text().contains("当前测评剩余名额：10"))
    }

    /** 关注 the report's author (followToggle): followed (关注成功), then unfollowed (已取消关注) on the stand-in. */
    @Test
    fun theAuthorIsFollowed() {
        var author = ""
        app.openSignedIn {
            author = BackendServer.store.add("user", mapOf("nickName" to JsonPrimitive("小黑")), null)["userId"].toString().trim('"')
            val article = BackendServer.store.add("article", mapOf("articleTitle" to JsonPrimitive("猫砂报告")), author.toLong())
            "publictest/article/" + article["articleId"].toString().trim('"')
        }
        assertTrue(app.tap("关注"))
        app.settle()
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast())
        assertTrue(app.text(), app.text().contains("已关注"))
        assertTrue(BackendServer.store.rows("follow").any { author in BackendServer.store.targets("follow", it) })
        assertTrue(app.tap("已关注"))
        app.settle()
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast())
        assertTrue(BackendServer.store.rows("follow").none { author in BackendServer.store.targets("follow", it) })
    }

    /** A report whose author the reader follows opens again with 已关注 (its detail's isFollow). */
    @Test
    fun aFollowedAuthorStaysFollowedOnReopening() {
        var route = ""
        app.openSignedIn {
            val author = BackendServer.store.add("user", mapOf("nickName" to JsonPrimitive("小黑")), null)["userId"].toString().trim('"')
            route = "publictest/article/" + BackendServer.store.add("article", mapOf("articleTitle" to JsonPrimitive("猫砂报告")), author.toLong())["articleId"].toString().trim('"')
            route
        }
        assertTrue(app.tap("关注"))
        app.settle()
        app.open(route)
        app.settle()
        assertTrue(app.text(), app.text().contains("已关注"))
    }
}
