/*
 * Returns a LazyColumn item body that takes the row index, reads the label at that index from
 * items, and reports a tap on the row by passing that index to onClick. The highlight is found by
 * comparing each index with selectedIndex, which is captured when the renderer is built, so moving
 * the selection needs a new renderer. items[index] throws if the list has fewer entries than the
 * item count the caller declares.
 */
package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

// Row of a single-choice list: the selected row gets a tinted background and bolder text.
fun LazyItemRenderer(
    items: ArrayList<String>,
    selectedIndex: Int,
    onClick: (Int) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
                            val text = items[index]
                            val isSelected = index == selectedIndex
                            Box(
                                modifier = Modifier.fillMaxWidth()
                                    .clickable { onClick(index) }
                                    .background(if (isSelected) Color(0x14E86A3F) else Color.Transparent)
                                    .padding(horizontal = 8.dp, vertical = 12.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // Color and weight change together with the background, so only
                                // the selected row differs and every other row keeps the primary
                                // text color at SemiBold.
                                Text(
                                    text = text,
                                    color = if (isSelected) ColorPalette.highlight else ColorPalette.textPrimary,
                                    fontSize = 14.sp,
                                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.SemiBold
                                )
                            }
}
