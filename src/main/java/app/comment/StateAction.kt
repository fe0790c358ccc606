package app.comment

import androidx.compose.runtime.MutableState

/** A tab bar's selection (ClueItemContent kind 3, [kind] 9): the tab tapped becomes [state]'s value. */
class StateAction(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        state.value = index
    }
}
