package app.cart

import C1.y_2
import Z.b0_2
import android.content.Context
import settings.TextSizes

class NotificationPromptCheck(
    private val context: Context,
    private val prompted: b0_2<Boolean>,
    private val showPrompt: b0_2<Boolean>,
) {
    suspend fun check() {
        // The flag is set before checking, so the prompt is considered at most once per state.
        if (prompted.value) return
        prompted.value = true
        val granted = y_2(context).b.areNotificationsEnabled()
        if (!granted && !TextSizes.sp.getBoolean("notify_prompt_dismissed", false)) {
            showPrompt.value = true
        }
    }
}
