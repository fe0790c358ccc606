package knowledge

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import comment.openSignedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.RunningApp
import stubs.backend.BackendServer
import java.io.File

/**
 * In the post editor, 添加话题 adds a typed topic (DispatchAction 2, EditorViewModel.sendText) and the back end's topics are
 * offered (EditorViewModel.emojis); the post is published with them, shows them on its page (comment/index), and the listed
 * topic opens its page under its title (RouteLambda 4), the post on it.
 */
@RunWith(RobolectricTestRunner::class)
class TopicPublishRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun aTypedTopicIsPublishedWithThePost() {
        app.openSignedIn { "publish/new" }
        app.type("标题", "公园")
        app.tap("添加图片")
        val picture = File(app.activity.cacheDir, "park.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val pick = shadowOf(app.activity).nextStartedActivityForResult
        shadowOf(app.activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        app.settle()
        assertTrue(app.tap("添加话题"))
        app.settle()
        assertTrue(app.type("请输入话题内容", "遛狗"))
        assertTrue(app.tap("确定"))
        app.settle()
        assertTrue(app.text(), app.text().lines().contains("#遛狗"))
        // one of the back end's topics, which the editor offers
        assertTrue(app.text(), app.tap("#遛狗日常"))
        app.settle()
        app.tap("发布")
        app.settle()

        val posted = BackendServer.store.rows("work").single { it["title"].toString().trim('"') == "公园" }
        assertTrue(posted.toString(), posted["hotTopicDtoList"].toString().contains("遛狗"))
        // the post shows its topics, and the listed one opens its page under its title, the post on it
        app.open("comment/index/" + posted["workId"].toString().trim('"') + "?currentType=0")
        app.settle()
        // at the list's foot, below the post's author and picture
        compose.onNodeWithText("#遛狗", useUnmergedTree = true).assertExists()
        assertTrue(app.tap("#遛狗日常"))
        app.settle()
        assertEquals("comment/topDetail/{workId}", app.route())
        assertTrue(app.text(), app.text().lines().containsAll(listOf("遛狗日常", "公园")))
    }
}
