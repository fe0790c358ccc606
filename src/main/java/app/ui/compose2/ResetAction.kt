/*
 * Maps a no-argument callback onto RecordsViewModel by kind. 1 refreshes records in a coroutine,
 * and 0 clears the subtype filter and reloads. 2 moves one month back and any other kind one month
 * forward, returning whatever shiftMonth returns.
 */
package app.ui.compose2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ResetAction(val owner: RecordsViewModel, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            1 -> {
                val vm = owner
                vm.viewModelScope.launch { RefreshRecordsCoroutine(vm).invoke() }
                Unit
            }
            0 -> {
                val vm = owner
                vm.subTypeState.value = ""
                vm.loadRecords()
                Unit
            }
            2 -> owner.shiftMonth(-1)
            else -> owner.shiftMonth(1)
        }
    }
}
