/*
 * Sets the record list's status filter, copies it into the view model's tab, then resets the view
 * model.
 */
package app.pet

import androidx.compose.runtime.MutableState

internal suspend fun applyFilter(label: String, viewModel: RecordListViewModel, selectedStatusFilter: MutableState<String>) {
    // Blank labels become "all".
    val keyword = if (label.isBlank()) "all" else label
    selectedStatusFilter.value = keyword
    viewModel.statusTab = selectedStatusFilter.value
    viewModel.reset()
}
