/*
 * Seeds a comment and a reply to it in BackendServer's store, opens the parent's detail route, and
 * checks that the page lists the reply but not the parent as a row.
 */
package comment

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.RunningApp
import stubs.backend.BackendServer

/** A comment's page (comment/detail/{commentId}) opened in the running app lists that comment's replies from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CommentDetailRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun aCommentsRepliesShowOnItsDetailPage() {
        app.openSignedIn { user ->
            fun comment(content: String, parent: String?) = BackendServer.store.add("comment", mapOf("workId" to JsonPrimitive("w71"),
                "content" to JsonPrimitive(content)) + listOfNotNull(parent?.let { "commentId" to JsonPrimitive(it) }), user)["commentId"]!!.jsonPrimitive.content
            val parent = comment("好可爱", null)
            comment("谢谢夸奖", parent)
            "comment/detail/$parent"
        }

        // The leading full-width colon narrows each check to a row's text, so the parent's words
        // may still appear elsewhere on the page.
        assertTrue(app.text(), app.text().contains("：谢谢夸奖"))
        assertFalse(app.text(), app.text().contains("：好可爱"))
    }
}
