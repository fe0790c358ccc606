package actions

import androidx.lifecycle.viewModelScope
import app.dispatch.TaskRunner
import app.profile.ListStateViewModel
import app.profile.load
import kotlinx.coroutines.launch

/**
 * app.ui.compose.ScreenContent's clicks are app.dispatch.TaskRunner's kinds (16 sends the bind form's code, 17 the
 * change form's, 23 switches one reminder rule of the remind sheet), run as the onClick they are given to.
 */
class ClickAction(kind: Int, target: Any?, argument: Any?) : () -> Unit {
    private val task = TaskRunner(kind, target, argument)
    override fun invoke() { task() }
}

/** The report records' next page (ScreenContent kind 6, kind 16 here), while the last page was a full one. */
class LoadAction(@Suppress("UNUSED_PARAMETER") kind: Int, private val viewModel: ListStateViewModel) : () -> Unit {
    override fun invoke() {
        if (viewModel.mutableVisible.value != true) return
        viewModel.viewModelScope.launch {
            viewModel.page += 1
            load(false, viewModel)
        }
    }
}
