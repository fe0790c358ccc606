package comment

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToIndex
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.RunningApp
import stubs.backend.BackendServer

/** A work's comments page in ten at a time: the list's end loads the next page (CommentInputContent's d_2.D, ReloadAction 0). */
@RunWith(RobolectricTestRunner::class)
class CommentPagingRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun theListsEndLoadsTheNextPage() {
        app.openSignedIn {
            repeat(12) { BackendServer.store.add("comment", mapOf("workId" to JsonPrimitive("w86"), "content" to JsonPrimitive("第${it + 1}楼")), null) }
            "comment/index/w86"
        }
        // The list: the header, 共N条评论, ten rows and its two foot items; index 15 stands only once more came in.
        val list = compose.onNode(hasScrollToIndexAction())
        assertTrue(runCatching { list.performScrollToIndex(15) }.isFailure)
        list.performScrollToIndex(13)
        app.settle()
        list.performScrollToIndex(15)
        app.settle()
        assertTrue(app.text(), app.text().contains("楼"))
    }
}
