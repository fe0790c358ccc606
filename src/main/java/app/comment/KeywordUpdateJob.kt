/*
 * Stores the keyword and launches PerIndexLoadLambda in viewModelScope, unless it already matches
 * errorMessage and selectionState holds a value.
 */
package app.comment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun keywordUpdateJob(viewModel: ScreenViewModel, keyword: String) {
    if (viewModel.errorMessage != keyword || viewModel.selectionState.value == null) {
        viewModel.errorMessage = keyword
        viewModel.viewModelScope.launch { PerIndexLoadLambda(viewModel, keyword)() }
    }
}
