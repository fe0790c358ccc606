package app.info

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A line of the pet card's advice (PetPageLambda kind 4): its label and text, the text in red when [highlight]. */
@Composable
fun AdviceRow(label: String, text: String, highlight: Boolean = false) {
    Row(Modifier.padding(vertical = 6.dp)) {
        Text(label, color = Color(0xFF212121), fontSize = 14.sp, fontWeight = FontWeight.Bold)
        Text(text, color = if (highlight) Color(0xFFFF4D4F) else Color(0xFF666666), fontSize = 14.sp)
    }
}
