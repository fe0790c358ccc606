package app.item

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import components.SelectField

/** The item page's place field (app.comment.PageContentLambda): [text], else [hint]; a tap opens the place picker. */
@Composable
fun PositionSelector(text: String, hint: String, onClick: () -> Unit) = SelectField(text.ifEmpty { hint }, onClick)

/** The item page's place field tapped (kind 6): [picker] names the place picker, which opens. */
class ShowPickerAction(private val picker: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        picker.value = "location"
    }
}

/** A text field of the item page changed (kinds 0-2: the custom place, price and barcode): [state] takes the text. */
class TextChangeLambda(private val state: MutableState<Any?>, private val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        state.value = text
    }
}
