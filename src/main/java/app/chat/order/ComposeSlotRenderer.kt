package app.chat.order

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.navigation.runComposable

/**
 * The chat title bar's fixed labels, which [ButtonStyles] wraps as composable lambdas (their blocks take the
 * composer by hand): 设置 (a text button's content) and the menu's 举报 item.
 */
object ComposeSlotRenderer {
    @JvmField val textButtonRenderer: (RowScope, Composer, Int) -> Unit = { _, composer, _ -> runComposable(composer) { Text("设置") } }

    @JvmField val itemRenderer: (Composer, Int) -> Unit = { composer, _ -> runComposable(composer) { Text("举报") } }
}
