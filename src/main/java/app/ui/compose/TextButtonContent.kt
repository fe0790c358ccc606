/*
 * Supplies the content of a row-scoped text button: one fixed label in the palette's text-button
 * colour. The scope parameter is never read.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.ColorPalette

object TextButtonContent {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            text = "稍后",
            color = ColorPalette.textButton,
        )
    }
}
