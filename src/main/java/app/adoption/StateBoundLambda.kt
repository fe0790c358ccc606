package app.adoption

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.navigation.runComposable
import app.profile.SwitchRow
import app.ui.compose.TripleStateLambda

/**
 * The notification page's first card (app.profile.SettingsScreenContent kind 2): the switch that receives
 * message notifications at all, over one state kept in the settings. Invoked as the card's composable content.
 */
class StateBoundLambda(private val state: MutableState<*>, private val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        runComposable(p2 as Composer) {
            SwitchRow("接收消息通知", state.value as Boolean) { TripleStateLambda.keep("notice_recv", state, it) }
        }
        return Unit
    }
}
