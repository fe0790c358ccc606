/*
 * Zero-argument callback on ExchangeViewModel chosen by kind: 0 switches selectedType to 1 and
 * reloads records, 1 clears selectedRecord, and any other kind loads the pending count in
 * viewModelScope.
 */
package app.checkin

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ActionRunnable(
    private val kind: Int,
    private val owner: ExchangeViewModel,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                owner.selectedType.value = 1
                owner.loadRecords()
            }
            1 -> {
                owner.selectedRecord.value = null
            }
            else -> {
                owner.viewModelScope.launch { loadPendingCountTask(owner) }
            }
        }
    }
}
