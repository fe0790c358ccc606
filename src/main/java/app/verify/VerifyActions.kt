package app.verify

import androidx.compose.runtime.MutableState

/** A text field changed (kind 29: the item page's remark): [state] takes the text. */
class ValueChangeLambda(private val state: MutableState<Any?>, private val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        state.value = text
    }
}
