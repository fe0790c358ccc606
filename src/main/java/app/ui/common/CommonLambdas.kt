package app.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

/** Shared button contents (written from their calls: app.chat.order.ConversationPageLambda mode 2's 清空). */
object CommonLambdas {
    @JvmField
    val actionContent: @Composable RowScope.() -> Unit = { Text("\u6e05\u7a7a", color = ColorPalette.textSecondary, fontSize = 13.sp) }
}
