/*
 * A badge label with its background, foreground and border colors.
 */
package app.pet

import androidx.compose.ui.graphics.Color

internal data class ItemBadge(
    val label: String,
    val bg: Color,
    val fg: Color,
    val border: Color
)
