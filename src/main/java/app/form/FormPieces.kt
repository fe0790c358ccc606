package app.form

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A form section's title (the adoption apply form, PetActivityContent kind 0), with a red * when [required]. */
@Composable
fun FormSectionTitle(title: String, required: Boolean = false) {
    Row(Modifier.padding(vertical = 8.dp)) {
        Text(title, color = Color(0xFF3E2A1F), fontSize = 15.sp, fontWeight = FontWeight.Bold)
        if (required) Text(" *", color = Color(0xFFFF4D4F), fontSize = 15.sp)
    }
}

@Composable
fun FormDivider() = HorizontalDivider(Modifier.padding(vertical = 12.dp), color = Color(0xFFEEEEEE))

/** A one-line field with its hint. */
@Composable
fun FormInput(value: String, onValueChange: (String) -> Unit, placeholder: String) =
    OutlinedTextField(value, onValueChange, Modifier.fillMaxWidth(), singleLine = true, placeholder = { Text(placeholder) })

/**
 * The pictures of a form (at most [max]): each with a × that hands its index to [onRemove], then, while there is room,
 * an add tile ([onAdd] for the first picture, [onAddMore] after it), a spinner in it while [uploading].
 */
@Composable
fun ImageUploadGrid(images: List<String>, uploading: Boolean, max: Int, onAdd: () -> Unit, onAddMore: () -> Unit, onRemove: (Any?) -> Unit) {
    Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
        images.forEachIndexed { index, url ->
            Box(Modifier.padding(4.dp).size(80.dp)) {
                app.ui.compose.LoadIcon(url, Modifier.size(80.dp).clip(RoundedCornerShape(8.dp)))
                Text("×", Modifier.align(Alignment.TopEnd).clickable { onRemove(index) }.padding(4.dp), color = Color.White)
            }
        }
        if (images.size < max) {
            Box(
                Modifier.padding(4.dp).size(80.dp).clip(RoundedCornerShape(8.dp)).background(Color(0xFFE8E8E8))
                    .clickable(onClick = if (images.isEmpty()) onAdd else onAddMore),
                contentAlignment = Alignment.Center,
            ) {
                if (uploading) CircularProgressIndicator(Modifier.size(24.dp)) else Text("+", color = Color(0xFF999999), fontSize = 28.sp)
            }
        }
    }
}
