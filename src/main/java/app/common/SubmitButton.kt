/*
 * Draws the pill-shaped, full-width button that submits a form, in the theme's primary colour,
 * with the caller's label and click handler.
 */
package app.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

/** A form's full-width submit button (app.comment.PageContentLambda's 上传认证). */
@Composable
fun SubmitButton(text: String, onClick: () -> Unit) {
    // The 23 dp corners are half the 46 dp height, so both ends come out fully round.
    Button(
        onClick, Modifier.fillMaxWidth().height(46.dp), shape = RoundedCornerShape(23.dp),
        colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.Primary),
    ) { Text(text, fontSize = 16.sp) }
}
