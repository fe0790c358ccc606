package app.chat

/** A form whose input is sent by submit() (app.cart.ActionLambda kind 7, which then hides the keyboard and clears focus). */
interface ChatStateHolder {
    fun submit()
}
