package profile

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
import start.RunningApp
import stubs.backend.BackendServer

/**
 * The person page keeps 已关注 after going back, in its own class: a second launch of the app in one class that opens
 * a person page after another did never got idle (the README's known fault), as with the comment pages.
 */
@RunWith(RobolectricTestRunner::class)
class FollowKeptRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    private fun other(): String {
        val user = BackendServer.store.add("user", mapOf("nickName" to JsonPrimitive("小白")), null)
        return user["userId"].toString().trim('"')
    }

    @Test
    fun aFollowedUserStaysFollowedAfterGoingBack() {
        app.openSignedIn { _ -> "comment/perIndex/" + other() }
        app.tap("关注")
        app.settle()
        app.open("mine/help")
        app.settle()
        app.navController().popBackStack()
        app.settle()
        assertEquals("comment/perIndex/{userId}", app.route())
        assertTrue(app.text(), app.text().lines().contains("已关注"))
    }
}
