package app.ui.compose2

import androidx.compose.runtime.MutableState

/** A click that shows what [state] stands for: kind 4, the record editor's date-time picker. */
class ClickHandler(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
