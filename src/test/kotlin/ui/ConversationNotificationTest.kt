/*
 * Checks that opening a conversation removes the notification posted for it. Inside openSignedIn's
 * lambda the test posts bob's notification itself, confirms the shadow notification manager holds
 * it, then ends with the conversation route as the lambda's value. Once the app has moved on,
 * ImMsgNotifier's last conversation id and the shadow's empty list show that this conversation was
 * opened and its notification dropped.
 */
package ui

import android.app.NotificationManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.im2.ImMsgNotifier
import com.torvevel.babyfriend.R
import comment.openSignedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.RunningApp

/** im/conversation in the running app: opening a conversation drops the notification of its messages (ScreenFactory kind 3). */
@RunWith(RobolectricTestRunner::class)
class ConversationNotificationTest {
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Built on first use; close() reads it too, so it always exists by the end of a test.
     */
    private val app by lazy { RunningApp(compose) }
    @After fun close() = app.close()

    @Test
    fun openingAConversationDropsItsNotification() {
        val context = RuntimeEnvironment.getApplication()
        // The shadow records what is posted and cancelled, so the counts at both asserts read it.
        val shown = shadowOf(context.getSystemService(NotificationManager::class.java))
        app.openSignedIn { _ ->
            // bob's message notified as ImMsgNotifier posts it: under the conversation's hash
            NotificationManagerCompat.from(context).notify("c2c_bob".hashCode(),
                NotificationCompat.Builder(context, "tuikit").setSmallIcon(R.mipmap.ic_launcher).setContentTitle("bob").build())
            // Confirms the notification was posted, so the later count of 0 can only come from a
            // removal.
            assertEquals(1, shown.allNotifications.size)
            "im/conversation/c2c_bob?reportedUserId="
        }
        // Shows the screen for c2c_bob was reached before the notification count is checked.
        assertEquals("c2c_bob", ImMsgNotifier.lastConversationId)
        assertEquals(0, shown.allNotifications.size)
    }
}
