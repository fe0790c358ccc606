package start

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.util4.AppUtils
import app.session.SessionManager
import com.tencent.qcloud.tim.push.TIMPushListener
import com.tencent.qcloud.tim.push.TIMPushManager
import com.torvevel.babyfriend.BabyFriendApp
import com.torvevel.babyfriend.core.network.ApiClient
import im.ImConversationStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import androidx.compose.runtime.currentComposer

/** Privacy consent on the login page: the SDKs start only after the user agrees, and only once. */
@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val push = TIMPushManager.getInstance()
    private val chatClick = """{"conversationID":"u1","conversationType":1}"""

    @Test
    fun agreeingStartsTheSdksOnce() {
        val app = BabyFriendApp.instance!!
        BackendServer.start()
        ApiClient.init(app)
        // Started without consent: nothing listens to push clicks yet.
        push.notifyNotificationClicked(chatClick)
        assertNull(ImConversationStore.pendingConversationId.value)
        assertFalse(app.initialized)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppUtils.LoginScreen({}, {}, { _, _ -> }, {}, null, currentComposer, 0) }
        compose.onNodeWithText("同意").performClick()
        compose.waitForIdle()

        compose.onNodeWithText("同意").assertDoesNotExist()
        assertTrue(SessionManager.sp.getBoolean("privacy_policy_accepted", false))
        push.notifyNotificationClicked(chatClick)
        assertEquals("c2c_u1", ImConversationStore.pendingConversationId.value)

        // Starting again must not register a second click listener: a listener added now, which
        // clears the pending conversation, would otherwise be followed by another one setting it.
        push.addPushListener(object : TIMPushListener() {
            override fun onNotificationClicked(ext: String?) { ImConversationStore.pendingConversationId.value = null }
        })
        app.initSdks()
        push.notifyNotificationClicked(chatClick)
        assertNull(ImConversationStore.pendingConversationId.value)
        activity.finish()
    }
}
