/*
 * One spending category's label, summed amount and display color.
 */
package app.home

import androidx.compose.ui.graphics.Color

data class Slice(val name: String, val amount: Double, val color: Color)
