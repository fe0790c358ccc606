/*
 * Passes changes to a nullable string state on to an ActionCollector once edits pause for 400 ms.
 */
package app.pet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.lifecycle.ActionCollector
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop

internal suspend fun collectDebounced(state: MutableState<String?>, viewModel: RecordListViewModel) {
    snapshotFlow { state.value }
        .drop(1)
        .debounce(400L)
        .collect(ActionCollector(5, viewModel))
}
