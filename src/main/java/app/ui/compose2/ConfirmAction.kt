package app.ui.compose2

import androidx.compose.runtime.MutableState

/**
 * Kind 0 sets the start date, passing false as the second argument. Any other kind sets the end
 * date with true. Both close the dialog by setting state to false.
 */
class ConfirmAction(val owner: RecordsViewModel, val state: MutableState<Boolean>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val start = p1 as String
                owner.setDate(start, false)
                state.value = false
                Unit
            }
            else -> {
                val end = p1 as String
                owner.setDate(end, true)
                state.value = false
                Unit
            }
        }
    }
}
