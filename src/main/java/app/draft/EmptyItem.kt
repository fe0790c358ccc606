/*
 * Shows the hint 暂无内容, centered in a full-width box with 32dp of padding above and below, so an
 * empty list keeps a visible height.
 */
package app.draft

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

/** The item a list shows when it has nothing to show (DialogAndItemContent.EMPTY_ITEM). */
@Composable
internal fun EmptyItem() {
    Box(Modifier.fillMaxWidth().padding(vertical = 32.dp), contentAlignment = Alignment.Center) {
        Text("暂无内容", color = ColorPalette.TextHint, fontSize = 13.sp)
    }
}
