package app.pet

import androidx.compose.runtime.MutableState

/** A click that opens what [state] shows: kind 5, the date row's picker. */
class StateAction(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Boolean>).value = true
    }
}
