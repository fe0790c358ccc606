package app.input

import androidx.compose.runtime.MutableState

/** A text field's edit (kind 13, ScreenContentLambda2 kind 6): the new text goes into [state]. */
class ValueChangeAction(@JvmField val kind: Int, @JvmField val controller: Any?, @JvmField val state: MutableState<Any?>?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state?.value = value
    }
}
