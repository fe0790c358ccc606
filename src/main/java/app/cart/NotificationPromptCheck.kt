/*
 * Decides, once per prompted state, whether to show a notification prompt: showPrompt becomes true
 * only if notifications are disabled and notify_prompt_dismissed is false.
 */
package app.cart

import androidx.core.app.NotificationManagerCompat
import androidx.compose.runtime.MutableState
import android.content.Context
import app.util.TextSizes

class NotificationPromptCheck(
    private val context: Context,
    private val prompted: MutableState<Boolean>,
    private val showPrompt: MutableState<Boolean>,
) {
    suspend fun check() {
        if (prompted.value) return
        // Set before checking, so later calls return at once.
        prompted.value = true
        val granted = NotificationManagerCompat.from(context).areNotificationsEnabled()
        if (!granted && !TextSizes.sp.getBoolean("notify_prompt_dismissed", false)) {
            showPrompt.value = true
        }
    }
}
