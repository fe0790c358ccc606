package app.ui.compose2

import androidx.compose.runtime.MutableState

/**
 * Kind 0 sets the start date. Any other kind sets the end date. Both close the dialog by setting state to false.
 */
internal class ConfirmAction(val owner: RecordsViewModel, val state: MutableState<Boolean>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val start = p1 as String
                owner.setStartDate(start)
                state.value = false
                Unit
            }
            else -> {
                val end = p1 as String
                owner.setEndDate(end)
                state.value = false
                Unit
            }
        }
    }
}
