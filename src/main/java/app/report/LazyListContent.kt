/*
 * Two adapters fill a LazyColumn scope, each emitting one lazy item per list element drawn by
 * AddressListItem: kind 0 for the radio list, kind 1 for address cards, with the selected key and
 * callback passed through.
 */
package app.report

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

/**
 * 单选选项列表的 LazyColumn 内容
 */
internal class LazyListContent(
    private val items: List<Any>,
    private val onItemClick: (Any) -> Unit,
    private val selectedKey: String,
) {
    operator fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.items(items) { item -> AddressListItem(0, selectedKey, onItemClick)(item) }
    }
}

/**
 * 收货地址列表的 LazyColumn 内容
 */
internal class ContentsList(
    private val items: List<Any>,
    private val selectedId: String,
    private val onSelect: (Any) -> Unit,
) {
    operator fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.items(items) { item -> AddressListItem(1, selectedId, onSelect)(item) }
    }
}
