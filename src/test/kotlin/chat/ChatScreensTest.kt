package chat

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.api.AuthService
import app.api.RequestType
import app.chat.order.showChatScreen
import app.chat.order.showInteractionScreen
import app.chat.order.showPrivateMessageScreen
import app.common.AppContext
import app.im.ImLoginCallback
import app.im2.ImLoginManager
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.coroutines.runBlocking
import stubs.backend.BackendServer
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.api.message.MessageBody
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageInputStore
import io.trtc.tuikit.atomicxcore.api.message.MessageType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID

/** im/conversation: the chat screen on the in-memory IM stand-in, after the app's IM login. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatScreensTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun imLogin(userId: String) {
        LoginStore.shared.login(AppContext.get(), ImLoginManager.SDK_APP_ID, userId, "sig", ImLoginCallback(userId))
        idle()
    }

    private val tag = UUID.randomUUID().toString().take(6)
    private val alice = "alice-$tag"
    private val bob = "bob-$tag"

    @Test
    fun aMessageSentShowsInTheConversation() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContext.init(app)
        SessionManager.sp = app.getSharedPreferences("session", Context.MODE_PRIVATE)
        SessionManager.sp.edit().putString("user_name", alice).commit()
        // bob writes first, then alice logs in as the app does after its own login
        LoginStore.shared.login(app, ImLoginManager.SDK_APP_ID, bob, "sig", null)
        idle()
        MessageInputStore.create("c2c_$alice").sendMessage(MessageInfo(messageType = MessageType.TEXT, messageBody = MessageBody(text = "hello alice")), null)
        idle()
        imLogin(alice)

        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { showChatScreen("c2c_$bob", "", {}) }
        compose.waitForIdle()
        compose.onNodeWithText("hello alice").assertExists()
        compose.onNode(hasSetTextAction()).performTextInput("hi bob")
        compose.onNodeWithText("Send").performClick()
        compose.waitForIdle()
        // in the message list, not the input
        compose.onNode(hasText("hi bob") and !hasSetTextAction()).assertExists()
    }

    /** im/index: the conversation list shows the last message, and a tap opens that conversation's route. */
    @Test
    fun theMessageCentreOpensAConversation() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContext.init(app)
        SessionManager.sp = app.getSharedPreferences("session", Context.MODE_PRIVATE)
        SessionManager.sp.edit().putString("user_name", alice).commit()
        LoginStore.shared.login(app, ImLoginManager.SDK_APP_ID, bob, "sig", null)
        idle()
        MessageInputStore.create("c2c_$alice").sendMessage(MessageInfo(messageType = MessageType.TEXT, messageBody = MessageBody(text = "are you there")), null)
        idle()
        imLogin(alice)

        val routes = mutableListOf<String>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { showPrivateMessageScreen({}, { routes += it }) }
        compose.onNodeWithText("are you there").performClick()
        compose.runOnIdle { assertEquals(listOf("im/conversation/c2c_$bob?reportedUserId="), routes) }
    }

    private fun phoneLogin(phone: String): String {
        runBlocking {
            AuthService.sendSmsCode(phone)
            AuthService.loginWithPhone(phone, BackendServer.api.smsCode(phone)!!)
        }
        return SessionManager.sp.getString("user_id", "")!!
    }

    /** im/interaction: a new follower is listed under 新关注我的 and can be followed back. */
    @Test
    fun aNewFollowerIsListedAndFollowedBack() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        BackendServer.start()
        AppContext.init(app)
        SessionManager.sp = app.getSharedPreferences("session", Context.MODE_PRIVATE)
        ApiClient.init(app)
        val suffix = (1000 + System.nanoTime() % 8999).toString()
        val ann = phoneLogin("1370000$suffix")
        phoneLogin("1380000$suffix")
        runBlocking { RequestType.CLAIM.fetchUserInfo(ann) }
        phoneLogin("1370000$suffix")

        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { showInteractionScreen({}, {}) }
        compose.onNodeWithText("新关注我的").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("回关").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("回关").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("已关注").fetchSemanticsNodes().isNotEmpty() }
    }
}
