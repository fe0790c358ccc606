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

/** My public tests (publictest/my, ReportScreenContent) in the running app: an application deleted once confirmed, and my reports under their tab. */
@RunWith(RobolectricTestRunner::class)
class MyPublicTestsRouteTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app by lazy { RunningApp(compose) }
    @After fun close() = app.close()

    @Test
    fun anApplicationIsDeletedOnceConfirmedAndTheReportsHaveTheirTab() {
        app.openSignedIn { user ->
            BackendServer.store.add("apply", mapOf("testingName" to JsonPrimitive("狗粮试吃"), "applyReason" to JsonPrimitive("爱吃")), user)
            BackendServer.store.add("article", mapOf("articleTitle" to JsonPrimitive("狗狗吃得很香")), user)
            "publictest/my"
        }
        assertTrue(app.text(), app.text().contains("狗粮试吃"))
        assertTrue(app.tap("删除申请"))
        app.settle()
        assertTrue(app.tap("删除"))
        app.settle()
        assertTrue(BackendServer.store.rows("apply").isEmpty())
        assertTrue(app.tap("我的报告"))
        app.settle()
        assertTrue(app.text(), app.text().contains("狗狗吃得很香"))
    }
}
