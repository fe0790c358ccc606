/*
 * Shows a pull-to-refresh list whose spinner follows loading and whose pull calls onRefresh.
 * Inside the refresh box it shows either a padded lazy column with one row per element, each drawn
 * by the caller's itemContent, or, for an empty list, a placeholder.
 */
package app.viewmodel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.EmptyPlaceholder

/**
 * The rows of a "my" list, pulled down to refresh; [emptyText] stands in for an empty list once
 * nothing is [loading].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ItemList(list: List<Any>, emptyText: String, loading: Boolean, onRefresh: () -> Unit, itemContent: @Composable (Any) -> Unit) {
    PullToRefreshBox(isRefreshing = loading, onRefresh = onRefresh, modifier = Modifier.fillMaxSize()) {
        if (list.isEmpty()) {
            // An empty list shows no placeholder while loading is true, so only the refresh
            // indicator shows until loading ends.
            if (!loading) EmptyPlaceholder(emptyText)
        } else {
            LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // Rows get no keys, so they are tracked by position in the list.
                items(list) { itemContent(it) }
            }
        }
    }
}
