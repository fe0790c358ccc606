package app.state

import androidx.compose.runtime.MutableState

/** A form's edits (the adoption apply form): kind 12 takes the picture at the index it is given off [state]'s list, 13 and 14 put the typed text in [state]. */
class StateUpdater(private val state: MutableState<*>, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        if (kind == 12) {
            val list = state as MutableState<List<Any?>>
            list.value = list.value.filterIndexed { index, _ -> index != value }
        } else {
            (state as MutableState<Any?>).value = value
        }
    }
}
