/*
 * Runs until cancelled, re-reading the Boolean from ListActionHandler of kind 1 over the list
 * state whenever state read by that call changes.
 */
package app.ui.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.MutableState

class ObservePagesCoroutine(
    private val source: LazyListState,
    private val pageSize: Int,
    private val enabledState: MutableState<Boolean>,
    private val observedItems: MutableState<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // distinctUntilChanged lets a true through only when the value rises to true; if
        // enabledState is false at that moment, the true is dropped until the value falls and
        // rises again.
        snapshotFlow { ListActionHandler(source, pageSize, 1)() as Boolean }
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
