/*
 * Checks two outcomes of opening a work's comments route in the running app. A work added under
 * user id 1 with visibility 3 shows 内容不可见 in place of its content. A route for an id no row was
 * added for ends with the server's 数据不存在 toast. Both routes are opened on the same app, one after
 * the other.
 */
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
import org.robolectric.shadows.ShadowToast
import start.RunningApp
import stubs.backend.BackendServer

/** comment/index/{workId} in the running app (RefreshIfChangedJob): another's post kept to its author shows 内容不可见; a deleted one says the server's message. */
@RunWith(RobolectricTestRunner::class)
class HiddenPostRouteTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app by lazy { RunningApp(compose) }
    @After fun close() = app.close()

    @Test
    fun aHiddenPostShowsSoAndADeletedOneSaysWhy() {
        app.openSignedIn {
            // store.add gives back the row as JSON, and toString on the string workId keeps its
            // quotes, so trim('"') strips them before the id goes into the route.
            val work = BackendServer.store.add("work", mapOf("description" to JsonPrimitive("只给自己看"), "visibility" to JsonPrimitive(3)), 1L)
            "comment/index/" + work["workId"].toString().trim('"')
        }
        assertTrue(app.text(), app.text().contains("内容不可见"))

        // 999999 is an id the test never added. The toast check reads only the latest toast, so it
        // has to come after settle has let the failed load finish.
        app.open("comment/index/999999")
        app.settle()
        assertEquals("数据不存在", ShadowToast.getTextOfLatestToast())
    }
}
