package comment

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.RunningApp
import stubs.backend.BackendServer

/** Another user's page (comment/perIndex/{userId}): its header (UserHeaderComposable) follows the user, and its ⋯ offers 私信, which opens the chat with the user's IM account. */
@RunWith(RobolectricTestRunner::class)
class PersonHeaderRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun followAndChatFromTheHeader() {
        var other = ""
        app.openSignedIn {
            other = BackendServer.store.add("user", mapOf("nickName" to JsonPrimitive("小灰"), "userName" to JsonPrimitive("13700001111")), null)["userId"].toString().trim('"')
            "comment/perIndex/$other"
        }
        assertTrue(app.text(), app.tap("关注"))
        app.settle()
        assertTrue(app.text(), app.text().lines().contains("已关注"))
        assertTrue(BackendServer.store.rows("follow").any { other in BackendServer.store.targets("follow", it) })

        assertTrue(app.tap("⋯"))
        app.settle()
        assertTrue(app.text(), app.tap("私信"))
        app.settle()
        assertEquals("im/conversation/{conversationId}?reportedUserId={reportedUserId}", app.route())
        // The chat is with the person's IM account, the userName the IM kit signs users in by; the report names the user id.
        val args = app.navController().currentBackStackEntry?.arguments
        assertEquals("c2c_13700001111", args?.getString("conversationId"))
        assertEquals(other, args?.getString("reportedUserId"))
    }
}
