/*
 * Draws one 72 dp rounded, bordered square that the user taps to add a photo, with its content
 * chosen by variant. Both variants disable the click while limitReached is true, so onClick cannot
 * fire in that state. Variant 0 also replaces its plus sign and album label with a small progress
 * spinner, while the camera variant keeps its icon and label. The class is itself a composable
 * function value, so a caller constructs it and then invokes it inside a composition.
 */
package app.adoption

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Picker tile: variant 0 opens the album (shows a spinner while busy), any other variant opens the camera.
class PickerOptions(
    private val limitReached: Boolean,
    private val onClick: () -> Unit,
    private val variant: Int,
) : @Composable () -> Unit {
    /**
     * All fields are immutable, so the tile only changes state when the caller builds a new
     * instance with a different limitReached.
     */
    @Composable
    override fun invoke() {
        // Only 0 selects the album tile; every other value, including negatives, yields the camera
        // tile.
        when (variant) {
            0 -> {
                Box(
                    Modifier.size(72.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color(0xFFF5F5F5))
                        .border(0.5.dp, Color(0xFFD9D9D9), RoundedCornerShape(10.dp))
                        .clickable(enabled = !limitReached) { onClick() },
                    contentAlignment = Alignment.Center,
                ) {
                    // The same flag that blocks the click above also shows the spinner, so the
                    // tile is never clickable while spinning.
                    if (limitReached) {
                        CircularProgressIndicator(Modifier.size(22.dp), strokeWidth = 2.dp)
                    } else {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text("+", color = Color(0xFFAAAAAA), fontSize = 22.sp)
                            Text("相册", color = Color(0xFF999999), fontSize = 10.sp)
                        }
                    }
                }
            }
            else -> {
                // Uses the same size, shape, colors, border and click gating as the album tile, so
                // the two tiles line up; only the inner content differs.
                Box(
                    Modifier.size(72.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color(0xFFF5F5F5))
                        .border(0.5.dp, Color(0xFFD9D9D9), RoundedCornerShape(10.dp))
                        .clickable(enabled = !limitReached) { onClick() },
                    contentAlignment = Alignment.Center,
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text("📷", fontSize = 18.sp)
                        Text("拍照", color = Color(0xFF999999), fontSize = 10.sp)
                    }
                }
            }
        }
    }
}
