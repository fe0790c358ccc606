package chat

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.api.AuthService
import app.api.RequestType
import app.chat.order.showChatScreen
import app.chat.order.showInteractionScreen
import app.chat.order.showPrivateMessageScreen
import app.chat.order.showSystemNotificationScreen
import app.common.AppContext
import app.im2.ImLoginManager
import app.session.SessionManager
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.serialization.json.JsonPrimitive
import com.torvevel.babyfriend.core.network.ApiClient
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.api.message.MessageBody
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageInputStore
import io.trtc.tuikit.atomicxcore.api.message.MessageType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** The im screens on the stand-in back end and the in-memory IM service; each screen logs in to IM itself (ImLoginManager.ensureLogin). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatScreensTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    private val suffix = (1000 + System.nanoTime() % 8999).toString()
    private val bob = "bob-$suffix"

    @Before
    fun setUp() {
        BackendServer.start()
        AppContext.init(app)
        SessionManager.sp = app.getSharedPreferences("session", Context.MODE_PRIVATE)
        ApiClient.init(app)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Logs in to the app by phone; returns the user's IM id (user_name). */
    private fun phoneLogin(phone: String): String {
        runBlocking {
            AuthService.sendSmsCode(phone)
            AuthService.loginWithPhone(phone, BackendServer.api.smsCode(phone)!!)
        }
        return SessionManager.sp.getString("user_name", "")!!
    }

    /** bob (another IM user) writes [text] to [to]; then the app's IM session starts logged out. */
    private fun bobWrites(to: String, text: String) {
        LoginStore.shared.login(app, ImLoginManager.SDK_APP_ID, bob, "sig", null)
        idle()
        MessageInputStore.create("c2c_$to").sendMessage(MessageInfo(messageType = MessageType.TEXT, messageBody = MessageBody(text = text)), null)
        idle()
        ImLoginManager.isLoggedIn.value = false
    }

    private fun show(content: @Composable () -> Unit) {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent(content = content)
    }

    private fun waitForText(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** im/conversation: after the IM login the chat shows the message received, and a message sent shows in it. */
    @Test
    fun aMessageSentShowsInTheConversation() {
        bobWrites(phoneLogin("1350000$suffix"), "hello there")
        show { showChatScreen("c2c_$bob", "", {}) }
        waitForText("hello there")
        compose.onNode(hasSetTextAction()).performTextInput("hi bob")
        compose.onNodeWithText("发送").performClick()
        compose.waitForIdle()
        // in the message list, not the input
        compose.onNode(hasText("hi bob") and !hasSetTextAction()).assertExists()
    }

    /** im/conversation: blocking from the chat's menu puts the other side on the IM blacklist and replaces the input with the notice. */
    @Test
    fun blockingFromTheChatHidesTheInput() {
        bobWrites(phoneLogin("1390000$suffix"), "knock knock")
        show { showChatScreen("c2c_$bob", "42", {}) }
        waitForText("knock knock")
        compose.onNodeWithText("⋯").performClick()
        compose.onNodeWithText("屏蔽").performClick()
        compose.onNodeWithText("屏蔽").performClick()
        waitForText("已屏蔽对方，解除后可继续聊天")
        assertEquals(true, runBlocking { ImLoginManager.isInBlacklist(bob) })
    }

    /** im/index: the conversation list shows the last message, and a tap opens that conversation's route. */
    @Test
    fun theMessageCentreOpensAConversation() {
        bobWrites(phoneLogin("1360000$suffix"), "are you there")
        val routes = mutableListOf<String>()
        show { showPrivateMessageScreen({}, { routes += it }) }
        waitForText("are you there")
        compose.onNodeWithText("are you there").performClick()
        compose.runOnIdle { assertEquals(listOf("im/conversation/c2c_$bob?reportedUserId="), routes) }
    }

    /** im/interaction: a new follower is listed under 新关注我的 and can be followed back. */
    @Test
    fun aNewFollowerIsListedAndFollowedBack() {
        phoneLogin("1370000$suffix")
        val ann = SessionManager.sp.getString("user_id", "")!!
        phoneLogin("1380000$suffix")
        runBlocking { RequestType.CLAIM.fetchUserInfo(ann) }
        phoneLogin("1370000$suffix")

        show { showInteractionScreen({}, {}) }
        compose.onNodeWithText("新关注我的").performClick()
        waitForText("回关")
        compose.onNodeWithText("回关").performClick()
        waitForText("已关注")
    }

    /** 退出登录 signs the IM kit out, and the next user's log-in signs that user in (ImLoginManager.autoLogin). */
    @Test
    fun theNextUserIsSignedInToImAfterALogOut() {
        SessionManager.logout()
        val ann = phoneLogin("1310000$suffix")
        ImLoginManager.autoLogin()
        repeat(100) { if (V2TIMManager.getInstance().loginUser != ann) { idle(); Thread.sleep(50) } }
        assertEquals(ann, V2TIMManager.getInstance().loginUser)
        SessionManager.logout()
        val next = phoneLogin("1320000$suffix")
        ImLoginManager.autoLogin()
        repeat(100) { if (V2TIMManager.getInstance().loginUser != next) { idle(); Thread.sleep(50) } }
        assertEquals(next, V2TIMManager.getInstance().loginUser)
    }

    /** im/sysMessage lists the system notices (ApiRepository.fetchPageList without a type), each an official-notice card (CardContentRenderer kind 2). */
    @Test
    fun theSystemNoticesAreListed() {
        phoneLogin("1330000$suffix")
        show { showSystemNotificationScreen({}) }
        waitForText("欢迎加入宝贝朋友")
        listOf("🔔", "官方通知", "详情").forEach { compose.onAllNodesWithText(it)[0].assertExists() }
    }

    /** im/interaction: a like on the user's work is listed under the liker's name, with its words. */
    @Test
    fun aLikeIsListedUnderTheLikersName() {
        phoneLogin("1340000$suffix")
        val ann = SessionManager.sp.getString("user_id", "")!!
        val work = BackendServer.store.add("work", mapOf("title" to JsonPrimitive("晒猫")), ann.toLong())
        phoneLogin("1350001$suffix")
        BackendServer.store.update("user", SessionManager.sp.getString("user_id", ""), mapOf("nickName" to JsonPrimitive("小黑")))
        runBlocking { RequestType.CLAIM.likeWork(work["workId"].toString().trim('"'), ann) }
        phoneLogin("1340000$suffix")

        show { showInteractionScreen({}, {}) }
        waitForText("小黑")
        compose.onNodeWithText("赞了你的作品").assertExists()
        // The title's type menu (FilterMenuContent): 赞与收藏 lists that type, the title says so and the menu closes.
        compose.onNodeWithText("全部消息").performClick()
        compose.onNodeWithText("赞与收藏").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("全部消息").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("赞与收藏").assertExists()
    }
}
