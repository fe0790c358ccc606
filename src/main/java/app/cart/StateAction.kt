package app.cart

import androidx.compose.runtime.MutableState

/** The phone row's button (ScreenContentLambda kind 0): the number typed in [phone] is handed to [handler]. */
class StateAction(private val phone: MutableState<Any?>, private val handler: MutableState<Any?>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        handler.value = phone.value
        return Unit
    }
}
