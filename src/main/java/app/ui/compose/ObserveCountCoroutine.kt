package app.ui.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import paging.PagingSource
import runtime.ComposeUtils
import androidx.compose.runtime.MutableState

class ObserveCountCoroutine(
    private val source: PagingSource,
    private val pageSize: Int,
    private val enabledState: MutableState<Boolean>,
    private val observedCount: MutableState<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Mode 2 over source. Because repeats are suppressed before the filter, each false-to-true
        // change while enabled forwards a single true.
        ComposeUtils.snapshotFlow(SourceSnapshot(source, pageSize, 2))
            .distinctUntilChanged()
            .collect(
                FilterFlowCollector(
                    StateFlowCollector(
                        observedCount,
                        1
                    ), enabledState, branch = 1
                )
            )
    }
}
