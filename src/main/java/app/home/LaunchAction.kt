/*
 * Carries every argument a LocationRefresh needs, so that a UI event can start one without
 * suspending.
 */
package app.home

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui.compose.PagingViewModel
import kotlinx.coroutines.launch

/**
 * Zero-argument callback that launches a LocationRefresh in scope each time it is invoked.
 */
class LaunchAction(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val type: Int,
    private val context: Context,
    private val pageAdapter: PagingViewModel,
    private val emptyAdapter: PagingViewModel,
    private val navigator: HomeViewModel,
    private val viewModel: StatsViewModel,
    private val detailViewModel: DetailViewModel,
    private val dateState: MutableState<String>,
    private val typeState: MutableState<String>
) : Function0<Unit> {
    /**
     * Each call starts its own coroutine, and nothing waits for or cancels earlier ones, so rapid
     * calls can overlap. All of them stop when scope is cancelled.
     */
    override fun invoke() {
        scope.launch {
            LocationRefresh(type, context, pageAdapter, emptyAdapter, navigator, viewModel, detailViewModel, dateState, typeState).run()
        }
    }
}
