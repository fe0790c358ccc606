/*
 * Supplies four Compose content lambdas from one class, selected by arity and exposed as companion
 * instances: a logout label, two NavigationRow entries for finding and clearing chat records, and
 * a refresh label. Each call first honours the composer's skip request and then runs its content
 * through runComposable.
 */
package app.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.navigation.runComposable
import app.remote.ServiceFactory
import app.theme.ColorPalette

internal class SettingsActionLambda(private val arity: Int) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(p1: Any, p2: Composer, p3: Int) {
        // Skip this group when its inputs are unchanged and the composer allows skipping
        if ((p3 and 0x11) == 16) {
            val skipping = p2
            if (skipping.skipping) {
                skipping.skipToGroupEnd()
                return
            }
        }
        // Arities 1 and 2 build NavigationRow entries, while 0 and 3 show their label as a Text.
        when (arity) {
            0 -> {
                runComposable(p2) { Text("注销", color = Color.White) }
            }
            1 -> {
                val composer = p2
                composer.startReplaceGroup(-351634532)
                // The action is remembered in this replace group, so one ServiceFactory(10) is
                // created on first composition and reused on every recomposition.
                var action = composer.rememberedValue()
                if (action === Composer.Empty) {
                    action = ServiceFactory(10)
                    composer.updateRememberedValue(action)
                }
                composer.endReplaceGroup()
                @Suppress("UNCHECKED_CAST")
                runComposable(composer) { NavigationRow("查找聊天记录", action as () -> Unit) }
            }
            2 -> {
                val composer = p2
                // This group key differs from the one in branch 1, so the two remembered actions
                // are kept apart.
                composer.startReplaceGroup(1155937176)
                var action = composer.rememberedValue()
                if (action === Composer.Empty) {
                    // Both rows receive the same kind of action, ServiceFactory(10), as their
                    // click handler.
                    action = ServiceFactory(10)
                    composer.updateRememberedValue(action)
                }
                composer.endReplaceGroup()
                @Suppress("UNCHECKED_CAST")
                runComposable(composer) { NavigationRow("清空聊天记录", action as () -> Unit) }
            }
            else -> {
                runComposable(p2) { Text("刷新", color = ColorPalette.buttonText, fontSize = 13.sp) }
            }
        }
    }
    /**
     * These shared instances keep their arity for the lifetime of the companion.
     */
    companion object { @JvmField val logoutButton = SettingsActionLambda(0); @JvmField val searchRecordsCard = SettingsActionLambda(1); @JvmField val clearRecordsCard = SettingsActionLambda(2); @JvmField val refreshButton = SettingsActionLambda(3) }
}
