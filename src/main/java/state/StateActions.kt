package state

import androidx.compose.runtime.MutableState

/** A text field's onValueChange keeping what is typed in [state] (app.ui.compose.ScreenContent's form fields). */
class StateUpdater(private val state: MutableState<String>, @Suppress("UNUSED_PARAMETER") kind: Int) : (String) -> Unit {
    override fun invoke(value: String) { state.value = value }
}

/** Opens or closes a card ([expanded]) and tells its page ([onToggle]) (ScreenContent kind 7's 线索详情). */
class ToggleAction(private val onToggle: () -> Unit, private val expanded: MutableState<Boolean>, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
        onToggle()
    }
}
