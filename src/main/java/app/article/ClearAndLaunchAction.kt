/*
 * Runs one of two view-model operations on the report with reportId, then drops the pending value:
 * kind 0 confirms receipt, and any other kind deletes the record.
 */
package app.article

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Starts the chosen action for the report and clears the pending state
class ClearAndLaunchAction(
    private val viewModel: RecordViewModel,
    private val reportId: String,
    private val pendingState: MutableState<Any?>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                viewModel.viewModelScope.launch {
                    viewModel.confirmReceipt(
                        reportId,
                    )
                }
                // The pending value is cleared as soon as launch returns, so it is gone before
                // confirmReceipt finishes or fails.
                pendingState.value = null
            }

            else -> {
                viewModel.viewModelScope.launch {
                    viewModel.deleteRecord(
                        reportId,
                    )
                }
                pendingState.value = null
            }
        }
    }
}
