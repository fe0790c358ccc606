/*
 * Runs until cancelled, re-reading the Boolean from ListActionHandler of kind 2 over the scroll
 * state whenever state read by that call changes.
 */
package app.ui.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.MutableState

class ObserveCountCoroutine(
    private val source: ScrollState,
    private val pageSize: Int,
    private val enabledState: MutableState<Boolean>,
    private val observedCount: MutableState<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // distinctUntilChanged lets a true through only when the value rises to true; if
        // enabledState is false at that moment, the true is dropped until the value falls and
        // rises again.
        snapshotFlow { ListActionHandler(source, pageSize, 2)() as Boolean }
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
