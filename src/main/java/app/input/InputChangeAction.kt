package app.input

import androidx.compose.runtime.MutableState

/** A phone row's edit (app.cart.ScreenContentLambda kind 1): the new text goes into [phone]. */
class InputChangeAction(private val phone: MutableState<Any?>, private val handler: MutableState<Any?>, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        phone.value = value
        return Unit
    }
}
