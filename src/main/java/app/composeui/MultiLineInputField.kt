package app.composeui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

/** A multi-line text field of [height] showing [placeholder] while empty; input past [maxLength] characters is cut. */
@Composable
fun MultiLineInputField(value: String, onValueChange: (String) -> Unit, placeholder: String, height: Dp, maxLength: Int) {
    OutlinedTextField(value, { onValueChange(it.take(maxLength)) }, Modifier.fillMaxWidth().height(height),
        placeholder = { Text(placeholder, fontSize = 13.sp) })
}
