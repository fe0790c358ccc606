/*
 * Draws the summary card at the top of the bill list: a row of period pills, the formatted total
 * and the currency label on a rounded gradient. Each pill compares selectedCategoryState with its
 * own key, and tapping a pill writes that key into the state, so the highlight moves to it on the
 * next recomposition. Content is an extension on LazyItemScope, so it is called from inside a lazy
 * list item through a with block.
 */
package app.pet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.composeui.AccountScreens
import theme.ColorGradientEnd as GradientEnd
import theme.ColorGradientStart as GradientStart

class ChoiceSection(
    private val total: Double,
    private val currency: String,
    private val selectedCategoryState: MutableState<String>,
) {
    @Composable
    fun LazyItemScope.Content() {
        // Modifier order matters here: shadow comes before clip so the shadow is not clipped away,
        // clip comes before background so the gradient takes the rounded corners, and padding
        // comes last so it spaces the content inside the gradient.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(
                    elevation = 8.dp,
                    shape = RoundedCornerShape(20.dp),
                    ambientColor = GradientStart,
                    spotColor = GradientStart,
                )
                .clip(RoundedCornerShape(20.dp))
                .background(brush = Brush.linearGradient(listOf(GradientStart, GradientEnd)))
                .padding(horizontal = 18.dp, vertical = 16.dp),
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Each option pairs a key, which is compared with and stored in the state, with
                // the label shown in the pill.
                for (option in AccountScreens.periodOptions) {
                    val period = option.first
                    val selected = selectedCategoryState.value == period
                    // clickable comes before padding, so the whole padded pill is the tap target.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(16.dp))
                            .background(
                                if (selected) Color.White else Color.White.copy(alpha = 0.15f),
                            )
                            .clickable { selectedCategoryState.value = period }
                            .padding(horizontal = 11.dp, vertical = 4.dp),
                    ) {
                        // A selected pill shows GradientStart text on solid white; the others show
                        // translucent white text on a faint white fill.
                        Text(
                            text = option.second,
                            color = if (selected) GradientStart else Color.White.copy(
                                alpha = 0.85f,
                            ),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = AccountScreens.formatYuan(total),
                color = Color.White,
                fontSize = 26.sp,
                fontWeight = FontWeight.Light,
                letterSpacing = 0.5.sp,
            )
            Spacer(modifier = Modifier.height(3.dp))
            Text(
                text = currency,
                color = Color.White.copy(alpha = 0.9f),
                fontSize = 12.sp,
            )
        }
        // This spacer sits outside the Column, adding a gap below the card rather than inside it.
        Spacer(modifier = Modifier.height(12.dp))
    }
}
