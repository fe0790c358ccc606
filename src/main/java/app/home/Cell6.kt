/*
 * Holds one labeled count with its color and the tab it belongs to.
 */
package app.home

import androidx.compose.ui.graphics.Color

internal data class Cell6(
    val label: String,
    val count: Int,
    val color: Color,
    val tab: String
)
