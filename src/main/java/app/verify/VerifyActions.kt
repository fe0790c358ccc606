package app.verify

import androidx.compose.runtime.MutableState

/** An identity card's side tapped (app.comment.PageContentLambda kind 2; [kind] 5 the front, 6 the back): [target] names the side to pick, whose picker opens. */
class StateClickAction(private val target: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        target.value = kind
    }
}

/** A text field changed (kind 29: the item page's remark): [state] takes the text. */
class ValueChangeLambda(private val state: MutableState<Any?>, private val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        state.value = text
    }
}
