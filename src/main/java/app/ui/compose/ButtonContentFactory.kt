/*
 * Supplies the text inside a button row. Kind 0 shows a white install-now or update-now caption
 * chosen by highlighted. Any other kind shows a medium-weight save-address caption, orange when
 * highlighted and grey otherwise.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

internal class ButtonContentFactory(
    highlighted: Boolean,
    kind: Int
) {
    private val kind: Int
    private val highlighted: Boolean
    init {
        this.kind = kind
        this.highlighted = highlighted
    }

    @Composable
    operator fun invoke(scope: RowScope) {
        // Every non-zero kind takes this branch, not just 1.
        if (kind != 0) {
            Text(
                "保存地址",
                color = Color(if (highlighted) 0xFFFF6A00 else 0xFFCCCCCC),
                fontWeight = FontWeight.Medium
            )
        } else {
            Text(
                if (highlighted) "立即安装" else "立即更新",
                color = Color.White
            )
        }
    }
}
