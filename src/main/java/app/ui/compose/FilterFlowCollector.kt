package app.ui.compose

import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.runtime.MutableState

// Forwards a value only when it is true and the enabled state is true as well.
class FilterFlowCollector(
    private val downstream: FlowCollector<Boolean>,
    private val enabled: MutableState<Boolean>,
    private val branch: Int
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Both branches apply the same rule. A false value, or any value arriving while enabled is
        // false, is dropped.
        when (branch) {
            0 -> {
                if (value && enabled.value) downstream.emit(value)
            }

            else -> {
                if (value && enabled.value) downstream.emit(value)
            }
        }
    }
}
