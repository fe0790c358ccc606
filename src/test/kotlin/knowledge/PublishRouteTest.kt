/*
 * Signs in with a seeded user that the signed-in user follows, then drives publish/new: title,
 * text, an @-mention picked from the followed users, the author-only option and one album picture.
 * It checks the stored work row's status, mention token, visibility and uploaded picture URL. It
 * then reopens the same row through publish/edit, changes the title and checks that the one row is
 * updated in place.
 */
package knowledge

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import comment.openSignedIn
import kotlinx.serialization.json.JsonPrimitive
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

/** publish/new and publish/edit in the running app: a post with text, a picture, an @-mentioned followed user (ComposeMode's picker) and seen by its author alone is published, then edited in place. */
@RunWith(RobolectricTestRunner::class)
class PublishRouteTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app by lazy { RunningApp(compose) }
    @After fun close() = app.close()

    /**
     * Gives null both when no work row has that title and when more than one has it, since
     * singleOrNull with a predicate needs exactly one match.
     */
    private fun work(title: String) = BackendServer.store.rows("work").singleOrNull { it["title"].toString().trim('"') == title }

    @Test
    fun aPostWithTextAndAPictureIsPublishedThenEdited() {
        // Set inside the sign-in block, so the mention assertion below can use the seeded user's
        // id.
        var other = ""
        app.openSignedIn { me ->
            other = BackendServer.store.add("user", mapOf("nickName" to JsonPrimitive("小黑")), null)["userId"].toString().trim('"')
            // The follow row is owned by the signed-in user and points at the seeded one.
            BackendServer.store.add("follow", mapOf("userId" to JsonPrimitive(other)), me)
            "publish/new"
        }
        app.type("标题", "周末遛狗")
        app.type("说点什么", "公园里跑了一圈")
        assertTrue(app.tap("@"))
        app.settle()
        assertTrue(app.text(), app.tap("小黑"))
        app.settle()
        assertTrue(app.text(), app.text().contains("@小黑"))
        assertTrue(app.tap("仅自己可见"))
        app.tap("添加图片")
        // 64 bytes (0 to 63) are enough for a file the picker can return.
        val picture = File(app.activity.cacheDir, "walk.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val pick = shadowOf(app.activity).nextStartedActivityForResult
        // Robolectric recorded the picker's intent; answering it with RESULT_OK and the file's Uri
        // acts as a gallery choosing that file.
        shadowOf(app.activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        app.settle()
        app.tap("发布")
        app.settle()

        val posted = work("周末遛狗")!!
        assertEquals("1", posted["status"].toString().trim('"'))
        // The stored description holds the mention as a {@userId:…} token carrying the id, not the
        // @nickname shown in the editor.
        assertTrue(posted.toString(), posted["description"].toString().contains("{@userId:$other}"))
        assertEquals("3", posted["visibility"].toString().trim('"'))
        // A /cdn/ URL shows that the picture went through the back end's upload before the work
        // was saved.
        assertTrue(posted.toString(), posted["contentUrl"].toString().contains("/cdn/"))
        assertTrue("${app.route()}", app.route() != "publish/new")

        app.open("publish/edit/" + posted["id"].toString().trim('"'))
        app.settle()
        assertTrue(app.text(), app.text().contains("公园里跑了一圈"))
        app.type("标题", "（更新）")
        app.tap("发布")
        app.settle()
        // the same work is replaced, with the new title (type: replaces the field's text)
        val edited = BackendServer.store.rows("work").single()
        // The id is unchanged, so the edit updated the row it opened and did not add a new one.
        assertEquals(posted["id"], edited["id"])
        assertEquals("（更新）", edited["title"].toString().trim('"'))
    }
}
