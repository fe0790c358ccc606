package knowledge

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import comment.openSignedIn
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.RunningApp
import stubs.backend.BackendServer

/** knowledge/drafts in the running app: a saved draft is deleted, another reopened; 我的作品 lists the published work alone. */
@RunWith(RobolectricTestRunner::class)
class DraftsRouteTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app by lazy { RunningApp(compose) }
    @After fun close() = app.close()

    /** One draft is deleted; another reopens in the post editor with its text. */
    @Test
    fun aDraftReopensInTheEditor() {
        app.openSignedIn { user ->
            BackendServer.store.add("work", mapOf("title" to "未写完的游记", "description" to "周末去了海边", "status" to "0",
                "contentUrl" to "[{\"url\":\"https://cdn.test/sea.jpg\",\"type\":0}]").mapValues { JsonPrimitive(it.value) }, user)
            BackendServer.store.add("work", mapOf("title" to JsonPrimitive("不要了的草稿"), "status" to JsonPrimitive("0")), user)
            BackendServer.store.add("work", mapOf("title" to JsonPrimitive("海边日落"), "status" to JsonPrimitive("1")), user)
            "knowledge/drafts"
        }
        // the newest draft is listed first: its 删除 removes it from the list and the back end
        app.tap("删除")
        app.settle()
        assertTrue(app.text(), !app.text().contains("不要了的草稿"))
        assertTrue(BackendServer.store.rows("work").none { it["title"].toString().contains("不要了的草稿") })
        app.tap("未写完的游记")
        app.settle()
        assertTrue("${app.route()}", app.route()!!.startsWith("publish/edit/"))
        assertTrue(app.text(), app.text().contains("周末去了海边"))

        app.open("mine/work")
        app.settle()
        assertTrue(app.text(), app.text().contains("海边日落") && !app.text().contains("未写完的游记"))
    }
}
