/*
 * Builds one clickable text pill styled by a single primary flag.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A section header's small action (`e_2.F`, restarted by [ToggleLambda] kind 0: 自定义, 管理, 添加):
 * a filled pill when [primary], an outlined one otherwise.
 */
@Composable
fun HeaderActionChip(label: String, primary: Boolean, onClick: () -> Unit) {
    // Shared by clip and border so the outline follows the rounded corners.
    val shape = RoundedCornerShape(14.dp)
    // Modifier order sets the layout: background fills the clipped shape, the border sits on its
    // edge, and padding comes last so the whole pill is the tap target. In the primary style the
    // border matches the background.
    Text(
        label,
        modifier = Modifier.clip(shape)
            .background(if (primary) Color(0xFFFFB52E) else Color.White)
            .border(1.dp, if (primary) Color(0xFFFFB52E) else Color(0xFFE5E0D5), shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 4.dp),
        color = if (primary) Color.White else Color(0xFF666666),
        fontSize = 12.sp,
    )
}
