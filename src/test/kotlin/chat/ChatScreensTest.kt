package chat

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.chat.order.showChatScreen
import app.common.AppContext
import app.im.ImLoginCallback
import app.im2.ImLoginManager
import app.session.SessionManager
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.api.message.MessageBody
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageInputStore
import io.trtc.tuikit.atomicxcore.api.message.MessageType
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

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

    @Test
    fun aMessageSentShowsInTheConversation() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContext.init(app)
        SessionManager.sp = app.getSharedPreferences("session", Context.MODE_PRIVATE)
        SessionManager.sp.edit().putString("user_name", "alice").commit()
        // bob writes first, then alice logs in as the app does after its own login
        LoginStore.shared.login(app, ImLoginManager.SDK_APP_ID, "bob", "sig", null)
        idle()
        MessageInputStore.create("c2c_alice").sendMessage(MessageInfo(messageType = MessageType.TEXT, messageBody = MessageBody(text = "hello alice")), null)
        idle()
        imLogin("alice")

        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { showChatScreen("c2c_bob", "", {}) }
        compose.waitForIdle()
        compose.onNodeWithText("hello alice").assertExists()
        compose.onNode(hasSetTextAction()).performTextInput("hi bob")
        compose.onNodeWithText("Send").performClick()
        compose.waitForIdle()
        // in the message list, not the input
        compose.onNode(hasText("hi bob") and !hasSetTextAction()).assertExists()
    }
}
