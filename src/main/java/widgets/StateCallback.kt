package widgets

import androidx.compose.runtime.MutableState

/** A view's release callback over [state]; kind 5 (a released web view): the state no longer holds it. */
class StateCallback(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(view: Any?) {
        state.value = null
    }
}
