package app.comment

import androidx.compose.runtime.MutableState

/**
 * The answer of a header's toggle (ToggleActionLambda kind 1, [kind] 4): the new on/off state it is handed becomes
 * [state]'s value.
 */
class HeaderCallback(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value as Boolean
    }
}
