/*
 * Defines two fixed RowScope composable lambdas for text buttons: the save label in the primary
 * colour and semibold weight, and the cancel label in the secondary text colour.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.ColorPalette

/** Contents of the 保存修改 and 取消 text buttons. */
internal val SaveChangesButtonContent: @Composable RowScope.() -> Unit = {
    Text("保存修改", color = ColorPalette.primary, fontWeight = FontWeight.SemiBold)
}

internal val CancelButtonContent: @Composable RowScope.() -> Unit = {
    Text("取消", color = ColorPalette.textSecondary)
}
