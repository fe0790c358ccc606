package app.handlers

import androidx.compose.runtime.MutableState

/** The to-do section's choice (PetPageLambda kind 2, kind 1 here): the item chosen into [state]. */
class StateChangeHandler(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
    }
}
