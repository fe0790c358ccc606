/*
 * Lays out a list screen for a numeric kind inside a Box, reading its contents and loading state
 * from MutableState holders owned by the caller. Pull-to-refresh is delegated to the paging view
 * model. Row taps and the add button share the single onRetry callback, and its argument tells
 * them apart. The secondary constructor only reorders the parameters and fixes kind to 0.
 */
package app.adoption

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues
import app.theme.ColorPalette.PrimaryColor
import app.viewmodel.ItemList
import app.ui.compose.PagingViewModel

/** 按 kind 显示求助、产品或问卷列表；求助列表右下角另有一个悬浮按钮 */
internal class AdoptionEmptyStateContent(val kind:Int,
        private val viewModel: PagingViewModel,
        private val items: MutableState<List<Any>>,
        private val isLoading: MutableState<Boolean>,
        private val isFiltered: MutableState<Boolean>,
        private val onRetry: (Any?) -> Unit
) {
    /**
     * An instance built through this constructor always has kind 0, so it shows the floating
     * button.
     */
    constructor(viewModel: PagingViewModel,
            onRetry: (Any?) -> Unit,
            items: MutableState<List<Any>>,
            isLoading: MutableState<Boolean>,
            isFiltered: MutableState<Boolean>
    ) : this(0, viewModel, items, isLoading, isFiltered, onRetry)

@Composable
    operator fun invoke(padding: PaddingValues) {
        val list = items.value
        // The spinner is hidden while a filter is active, so isLoading true with isFiltered true
        // gives false.
        val showLoading = isLoading.value && !isFiltered.value
        // Any kind other than 0 or 1, such as 2 or -1, gets the questionnaire empty text.
        val emptyStr =  when(kind) {
            0 -> "暂无求助信息"
            1 -> "暂无产品"
            else ->  "暂无问卷"
        }
        // Only kind 0 fills the whole size, which gives the BottomEnd-aligned button a full-screen
        // corner to sit in; other kinds take just the padding.
        Box(modifier = if (kind == 0) Modifier
                .fillMaxSize()
                .padding(padding) else Modifier.padding(padding),
                contentAlignment = Alignment.TopStart
        ) {
            // Every kind renders its rows with HelpPostRow, and tapping a row passes that item to
            // onRetry.
            ItemList(
                    list = list,
                    emptyText = emptyStr,
                    loading = showLoading,
                    onRefresh = viewModel::refresh,
                    itemContent = { item -> HelpPostRow(item) { onRetry(item) } }
            )
            // The add button exists only for kind 0.
            if (kind == 0) {
                // The button passes null to onRetry, unlike a row tap, which passes its item.
                FloatingActionButton(
                        onClick = { onRetry(null) },
                        modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(20.dp),
                        containerColor = PrimaryColor,
                        contentColor = Color.White
                ) {
                    Icon(Icons.Filled.Add, contentDescription = null)
                }
            }
        }
    }
}
