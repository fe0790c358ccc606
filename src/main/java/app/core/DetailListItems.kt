package app.core

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import util.JsonUtils

/**
 * The rows of a detail list (app.adoption.DetailListContent, point/detail): each entry's title and its points;
 * 加载中… closes the list while a page loads, 没有更多了 once none remains.
 */
fun LazyListScope.detailListItems(items: MutableState<List<Any>>, loading: MutableState<Boolean>, hasMore: MutableState<Boolean>) {
    items(items.value) { entry ->
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            Text(JsonUtils.getString("", JsonUtils.getElement(entry, "title")), Modifier.weight(1f))
            Text(JsonUtils.getString("0", JsonUtils.getElement(entry, "points")), color = Color.Gray)
        }
    }
    if (loading.value) item { Text("加载中…", color = Color.Gray) }
    else if (!hasMore.value) item { Text("没有更多了", color = Color.Gray) }
}
