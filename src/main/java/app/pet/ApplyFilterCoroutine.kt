package app.pet

import androidx.compose.runtime.MutableState

internal suspend fun applyFilter(label: String, viewModel: RecordListViewModel, selectedStatusFilter: MutableState<String>) {
    // Labels for which m8.l.n0 holds become "all".
    val keyword = if (m8.l.n0(label)) "all" else label
    selectedStatusFilter.value = keyword
    viewModel.statusTab = selectedStatusFilter.value
    viewModel.reset()
}
