/*
 * Turns the pager's scrolling flag and current page into a snapshot flow and passes each emitted
 * pair to a StateFlowCollector bound to listState, suspending while collection lasts.
 */
package app.comment

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.ui.compose.StateFlowCollector

class ItemFlowCollector(
    private val source: PagerState,
    private val listState: MutableState<Int>
) {
    suspend fun invoke() {
        val flow = snapshotFlow { source.isScrollInProgress to source.currentPage }
        val collector = StateFlowCollector(this.listState, 2)
        flow.collect(collector)
    }
}
