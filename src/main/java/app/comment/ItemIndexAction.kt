package app.comment

import androidx.compose.runtime.MutableState

/**
 * The × of a picked picture in ClueItemContent's lists (kinds 1, 2 and 10 for its three lists): takes the entry at
 * [index] out of the list that [state] holds.
 */
class ItemIndexAction(
    private val state: MutableState<Any?>,
    private val index: Int,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val list = state.value as List<*>
        if (index in list.indices) state.value = list.filterIndexed { i, _ -> i != index }
    }
}
