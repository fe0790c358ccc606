/*
 * Drives mention picking on a work's comments. It seeds a second user whom the signed-in user
 * follows, picks that user through @, and removes the chip with its ×. Then it picks the user
 * again and sends. The sent comment is read back from the backend's comment rows, where the
 * mention is stored as a {@userId:…} token and not as the nickname. The first pick and removal
 * must come first: they show that × clears the mention before the second pick reaches 发送.
 */
package comment

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.RunningApp
import stubs.backend.BackendServer

/** On a work's comments, @ picks a followed user into the comment (UserListLazyContent, UserClickAction); × takes the mention out (RemoveMentionAction). */
@RunWith(RobolectricTestRunner::class)
class MentionRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun aFollowedUserIsMentionedInAComment() {
        var other = ""
        app.openSignedIn { me ->
            other = BackendServer.store.add("user", mapOf("nickName" to JsonPrimitive("小黑")), null)["userId"].toString().trim('"')
            // The follow row, owned by the signed-in user and pointing at the new user, is what
            // lists 小黑 under @. Without it the tap on 小黑 returns false.
            BackendServer.store.add("follow", mapOf("userId" to JsonPrimitive(other)), me)
            "comment/index/w83"
        }
        assertTrue(app.tap("@"))
        app.settle()
        assertTrue(app.text(), app.tap("小黑"))
        app.settle()
        assertTrue(app.text(), app.text().contains("@小黑 ×"))
        app.tap("@小黑 ×")
        app.settle()
        assertFalse(app.text(), app.text().contains("@小黑"))

        app.tap("@")
        app.settle()
        app.tap("小黑")
        app.settle()
        app.tap("发送")
        app.settle()
        // single fails the test if no comment, or more than one, was stored for w83.
        val sent = BackendServer.store.rows("comment").single { it["workId"].toString().trim('"') == "w83" }
        // The check passes only if the content holds the user-id token built from the seeded id.
        assertTrue(sent.toString(), sent["content"].toString().contains("{@userId:$other}"))
    }
}
