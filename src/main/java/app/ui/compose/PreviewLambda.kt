/*
 * Renders either a text button whose label comes from ComposeLambda kind 0, or a dimmed
 * full-screen overlay that shows content through NetworkImage. In both cases a tap calls onClick.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class PreviewLambda(
    private val kind: Int,
    private val onClick: () -> Unit,
    private val content: String,
) {
	@Composable
	operator fun invoke() {
		when (kind) {
			// this is the TextButton's RowScope; it is passed as the receiver, which kind 0 does
			// not use.
			0 -> TextButton(onClick = { onClick() }) { ComposeLambda(content, 0)(this) }
			// Full-screen dimmed image preview, closed by tapping anywhere
			else -> Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.85f)).clickable { onClick() }, contentAlignment = Alignment.Center) {
				// Full width with aspect ratio 1 gives a square image whose side equals the
				// overlay's width, centred vertically.
				NetworkImage(content, Modifier.fillMaxWidth(1f).aspectRatio(1f), "预览")
			}
		}
	}
}
