package app.action

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.review.ReviewListViewModel

/** The review list's tabs (kind 18): each category's name; a tap makes it the tab chosen. */
class CategoryTabsContent(
    private val categories: List<*>,
    private val viewModel: ReviewListViewModel,
    private val selectedTab: MutableState<Int>,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(categories.size) { index ->
            val selected = selectedTab.value == index
            Text(
                categories[index].toString(),
                Modifier.clickable { selectedTab.value = index; viewModel.selectTab(index) },
                color = if (selected) Color(0xFFA86A3E) else Color(0xFF666666),
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            )
        }
    }
}
