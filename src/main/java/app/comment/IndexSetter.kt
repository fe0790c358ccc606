package app.comment

import androidx.compose.runtime.MutableState

/** A click that writes its [index] into [state]: kind 9, a category chip of the bill list choosing its position. */
class IndexSetter(private val index: Int, private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = index
    }
}
