/*
 * Zero-argument action whose mode decides how state and onResult are combined with param. Mode 0
 * builds a conversation route, modes 1 and 2 clear state before calling back, mode 3 stores param
 * first, and other modes call back and then clear state.
 */
package app.comment

import androidx.compose.runtime.MutableState
import app.pet.periodUnits
import java.net.URLEncoder

class StateUpdateAction(
    val mode: Int,
    val state: MutableState<Any?>,
    val onResult: ((String) -> Unit)?,
    val param: String,
) : Function0<Any?> {
    /**
     * This constructor always selects mode 3.
     */
    constructor(param: String, onResult: ((String) -> Unit)?, state: MutableState<Any?>) : this(3, state, onResult, param)
    override fun invoke(): Any? {
        when (mode) {
            // state.value must be a String. Example: state "42" and param "a b" give
            // "im/conversation/c2c_42?reportedUserId=a+b".
            0 -> onResult!!.invoke("im/conversation/" + "c2c_${state.value as String}" + "?reportedUserId=" + URLEncoder.encode(param, "UTF-8"))
            1 -> { state.value = false; onResult!!.invoke(param) }
            // Mode 2 is the only one that accepts a null onResult; the other modes throw through
            // the !! operator.
            2 -> { state.value = false; onResult?.invoke(param) }
            3 -> { state.value = param; onResult!!.invoke(param) }
            4 -> { onResult!!.invoke(param); periodUnits; state.value = false }
            else -> { onResult!!.invoke(param); state.value = false }
        }
        return Unit
    }
}
