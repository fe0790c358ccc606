package app.pet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

/*
 * The items page's chips and tiles that app.chat.PetScreenLambda draws, written from its calls.
 */

/** A filter chip: [label], highlighted while [selected]; a tap runs [onClick]. */
@Composable
fun ToggleChip(label: String, selected: Boolean, onClick: () -> Any?) {
    Text(
        label,
        Modifier.clip(RoundedCornerShape(14.dp))
            .background(if (selected) ColorPalette.Primary else Color(0xFFF2F2F2))
            .clickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 6.dp),
        color = if (selected) Color.White else ColorPalette.textPrimary,
        fontSize = 13.sp
    )
}

object AccountScreens {
    /** A category tile of the supply picker: its emoji [icon] over its [label]; a tap runs [onClick]. */
    @Composable
    fun LabeledStatTile(onClick: () -> Unit, label: String, icon: String, modifier: Modifier) {
        Column(
            modifier.clip(RoundedCornerShape(10.dp)).background(Color(0xFFF7F7F7)).clickable(onClick = onClick)
                .padding(vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(icon, fontSize = 24.sp)
            Spacer(Modifier.height(4.dp))
            Text(label, color = ColorPalette.textPrimary, fontSize = 13.sp)
        }
    }
}
