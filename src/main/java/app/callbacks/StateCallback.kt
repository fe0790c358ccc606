package app.callbacks

import androidx.compose.runtime.MutableState

/** A like or follow switch's answer (PetCollectFlowTask kinds 3 and 4): the job hands it the switch's new value. */
class StateCallback(private val state: MutableState<Boolean>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value as Boolean
    }
}
