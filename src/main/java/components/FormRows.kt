package components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.BorderColor
import theme.TextColor

/** The form rows of the profile and pet edit forms (app.profile.PetEditScreen). */

/** A field's label above its control. */
@Composable
fun ProfileRow(label: String, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
        Text(label, color = TextColor, fontSize = 13.sp)
        content()
    }
}

/** A section's label. */
@Composable
fun SectionTitle(text: String) {
    Text(text, Modifier.padding(bottom = 6.dp), color = TextColor, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
}

/** A field whose value is chosen elsewhere (a picker): its text, and a tap that opens the picker. */
@Composable
fun SelectField(text: String, onClick: () -> Unit) {
    Box(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(Color.White)
            .border(1.dp, BorderColor, RoundedCornerShape(8.dp)).clickable(onClick = onClick).padding(14.dp),
    ) { Text(text, color = TextColor, fontSize = 14.sp) }
}
