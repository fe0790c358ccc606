package app.ui.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import layout.LazyLayoutKey
import runtime.ComposeUtils
import androidx.compose.runtime.MutableState

class ObservePagesCoroutine(
    private val source: LazyLayoutKey,
    private val pageSize: Int,
    private val enabledState: MutableState<Boolean>,
    private val observedItems: MutableState<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Equal consecutive values are skipped before filtering. A dropped false still resets
        // this, so the next true reaches observedItems.
        ComposeUtils.snapshotFlow(SourceSnapshot(source, pageSize, 1))
            .distinctUntilChanged()
            .collect(
                FilterFlowCollector(
                    StateFlowCollector(
                        observedItems,
                        0
                    ), enabledState, branch = 0
                )
            )
    }
}
