package app.ui.compose

import androidx.compose.runtime.MutableState
import app.navigation.runComposable
import app.profile.SwitchRow
import settings.AppSettings

/**
 * The notification page's second card (app.profile.SettingsScreenContent kind 2): the like, fan and comment
 * notification switches over three states, each kept in the settings under the key that page reads it by.
 * Invoked as the card's composable content (its ColumnScope, the composer, the changed flags).
 */
class TripleStateLambda(
    private val likes: MutableState<*>,
    private val fans: MutableState<*>,
    private val comments: MutableState<*>,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        runComposable(p2 as androidx.compose.runtime.Composer) {
            SwitchRow("点赞通知", likes.value as Boolean) { keep("notice_like", likes, it) }
            SwitchRow("新增粉丝通知", fans.value as Boolean) { keep("notice_fans", fans, it) }
            SwitchRow("评论通知", comments.value as Boolean) { keep("notice_comment", comments, it) }
        }
        return Unit
    }

    companion object {
        /** Writes a switch's state and keeps it in the settings. */
        @Suppress("UNCHECKED_CAST")
        fun keep(key: String, state: MutableState<*>, value: Boolean) {
            (state as MutableState<Any?>).value = value
            AppSettings.sp.edit().putBoolean(key, value).apply()
        }
    }
}
