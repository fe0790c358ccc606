package app.ui.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/** One column of a picker sheet: its [items], the one at [selectedIndex] marked; a tap picks another ([onSelect]). */
@Composable
fun WheelPicker(modifier: Modifier, items: List<String>, selectedIndex: Int, onSelect: (Int) -> Unit) {
    val listState = rememberLazyListState()
    // The picked row stays in view when the list or the pick changes (an upper column reset it to 0).
    LaunchedEffect(items, selectedIndex) {
        if (selectedIndex in items.indices) listState.scrollToItem(selectedIndex)
    }
    LazyColumn(modifier.fillMaxHeight(), state = listState) {
        itemsIndexed(items) { index, label ->
            val selected = index == selectedIndex
            Text(
                text = label,
                modifier = Modifier.fillMaxWidth()
                    .background(if (selected) AppColors.Divider else AppColors.CardBackground)
                    .clickable { onSelect(index) }
                    .padding(vertical = 10.dp),
                color = if (selected) AppColors.TextPrimary else AppColors.TextSecondary,
                fontSize = if (selected) 15.sp else 14.sp,
                fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        }
    }
}

/** The thin line between two picker columns. */
@Composable
fun PickerDivider() {
    androidx.compose.foundation.layout.Box(Modifier.width(0.5.dp).fillMaxHeight().background(AppColors.Divider))
}
