/*
 * Draws a 72 dp photo thumbnail from the image source in label, with an 18 dp dark round badge
 * pinned to the top-right corner that removes the photo at index when tapped. The untyped callback
 * is read according to variant. With 0 it must be a function taking an Int, and with any other
 * value it must be a ReportViewModel, which then receives the removal. The variants also differ in
 * corner radius and image scaling, with variant 0 cropping to fill the square.
 */
package app.adoption

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.NetworkImage as PhotoImage
import app.report.ReportViewModel

// Photo thumbnail with a small round "×" badge in the top-right corner that removes the photo.
class RemovePhotoBadge(
    private val callback: Any,
    private val label: String,
    private val index: Int,
    private val variant: Int,
) : @Composable () -> Unit {
    /**
     * Silences the unchecked cast to (Int) -> Unit, which the runtime can only check as a
     * one-argument function, not its parameter or return types.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        when (variant) {
            0 -> {
                Box(
                    Modifier.size(72.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color(0xFFF5F5F5))
                ) {
                    PhotoImage(label, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                    // The cast runs on every composition before the badge is drawn, so a callback
                    // of the wrong type fails during composition even if the badge is never
                    // tapped.
                    val onRemove = callback as (Int) -> Unit
                    // Declared after the image inside the same Box, so it draws on top of it.
                    // Index is the value fixed at construction and must still match the photo's
                    // position when the badge is tapped.
                    Box(
                        Modifier.align(Alignment.TopEnd)
                            .padding(2.dp)
                            .size(18.dp)
                            .clip(CircleShape)
                            .background(Color.Black.copy(alpha = 0.55f))
                            .clickable { onRemove(index) },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text("×", color = Color.White, fontSize = 12.sp)
                    }
                }
            }
            else -> {
                Box(
                    Modifier.size(72.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color(0xFFF5F5F5))
                ) {
                    // No contentScale is given here, so the image uses NetworkImage's default
                    // scaling rather than the crop used by variant 0.
                    PhotoImage(label, Modifier.fillMaxSize())
                    // Removal goes through the view model rather than a lambda; its removeImage
                    // receives the same constructor index.
                    val viewModel = callback as ReportViewModel
                    Box(
                        Modifier.align(Alignment.TopEnd)
                            .padding(2.dp)
                            .size(18.dp)
                            .clip(CircleShape)
                            .background(Color.Black.copy(alpha = 0.55f))
                            .clickable { viewModel.removeImage(index) },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text("×", color = Color.White, fontSize = 12.sp)
                    }
                }
            }
        }
    }
}
