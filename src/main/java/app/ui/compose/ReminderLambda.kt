package app.ui.compose

import androidx.compose.runtime.MutableState
import settings.AppSettings

/**
 * The privacy page's switch setters (app.profile.SettingsScreenContent kind 0): kinds 19 to 22 write the switch's
 * state and keep it in the settings under the key the privacy page reads it by.
 */
class ReminderLambda(private val state: MutableState<*>, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val key = when (kind) {
            19 -> "privacy_account_security"
            20 -> "privacy_personalized"
            21 -> "privacy_public_likes"
            else -> "privacy_public_activities"
        }
        @Suppress("UNCHECKED_CAST")
        (state as MutableState<Any?>).value = p1 as Boolean
        AppSettings.sp.edit().putBoolean(key, p1).apply()
        return Unit
    }
}
