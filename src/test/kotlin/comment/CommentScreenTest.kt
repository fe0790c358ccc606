/*
 * Renders the comment screen straight into a Robolectric activity after signing a fixed phone
 * number in, then types and sends a comment on work w60. It waits first for the store to hold the
 * comment and then for the screen's count to reach 评论 1, because both the request and the reload
 * finish after the click returns.
 */
package comment

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.api.AuthService
import app.session.SessionManager
import com.bumptech.glide.d_2
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** The comments route's screen (d_2.h, ComposableRoutes case 7): typing a comment and sending it reaches the stand-in, lists it under the work and clears the input. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommentScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun typedCommentIsSentFromTheScreen() {
        BackendServer.start()
        // The preferences are set before logging in so that the session has somewhere to be
        // written.
        SessionManager.sp = RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)
        ApiClient.init(RuntimeEnvironment.getApplication())
        runBlocking {
            AuthService.sendSmsCode("13600006666")
            AuthService.loginWithPhone("13600006666", BackendServer.api.smsCode("13600006666")!!)
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { d_2.h("w60", {}, {}, 0) }

        // Before anything is sent the count reads 评论 0, which assumes w60 has no comments yet.
        compose.onNodeWithText("评论 0").assertExists()
        compose.onNodeWithText("说点什么").performTextInput("first!")
        compose.onNodeWithText("发送").performClick()

        compose.waitUntil(10_000) {
            BackendServer.store.rows("comment").any { it["workId"]?.jsonPrimitive?.content == "w60" && it["content"]?.jsonPrimitive?.content == "first!" }
        }
        // the work's comments reload with it, and the input is cleared: "first!" stands once, in the list
        compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("评论 1")).fetchSemanticsNodes().isNotEmpty() }
        // A single match shows the text is in the list only, not left in the input as well.
        compose.onNodeWithText("first!").assertExists()
        // Finding the placeholder again shows the input was emptied.
        compose.onNodeWithText("说点什么").assertExists()
    }
}
