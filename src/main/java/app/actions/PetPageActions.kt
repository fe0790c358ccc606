package app.actions

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** The pet card's 关闭 (kind 13): runs the close action. */
typealias ClickForwarder = app.adoption.InvokeAction

/** A menu item's label (kinds 13 to 17): the item at kind - 13 of the labels [label] holds. */
class MenuLabel(private val label: MutableState<Any?>, private val kind: Int) {
    @Composable
    operator fun invoke() {
        Text((label.value as? List<*>)?.getOrNull(kind - 13)?.toString() ?: "")
    }
}

/** A dropdown's option (kinds 4, 5): closes the menu ([state]) and hands [value] to [onSelect]. */
class OptionSelect(
    private val kind: Int,
    private val state: MutableState<Any?>,
    private val onSelect: (String) -> Unit,
    private val value: String,
) : () -> Unit {
    override fun invoke() {
        state.value = false
        onSelect(value)
    }
}

/** A cancellation reason's row and radio button (kinds 4, 5): [code] becomes the selected reason. */
class SelectAction(private val code: Int, private val selected: MutableState<Int>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        selected.value = code
    }
}

/** The reason's own text (kind 18): the typed text into [state]. */
class TextStateSetter(private val state: MutableState<String>, private val kind: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}
