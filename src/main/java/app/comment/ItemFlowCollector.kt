package app.comment

import I.d_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.ui.compose.StateFlowCollector

class ItemFlowCollector(
    private val source: d_2,
    private val listState: MutableState<Int>
) {
    /**
     * Suspends while collecting. Each snapshot change is pushed into listState by
     * StateFlowCollector.
     */
    suspend fun invoke() {
        val flow = snapshotFlow { source.isScrollInProgress to source.currentPage }
        val collector = StateFlowCollector(this.listState, 2)
        flow.collect(collector)
    }
}
