package app.ui.compose2

import androidx.compose.runtime.MutableState

/**
 * A supply category's tap in the picker grid (app.chat.PetScreenLambda kind 2, ActionRunner kind 19, written from
 * that call): the category [label] is chosen and the picker closes.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ActionRunner(selected: MutableState<*>, label: String, pickerOpen: MutableState<*>, kind: Int): () -> Unit = {
    (selected as MutableState<Any?>).value = label
    (pickerOpen as MutableState<Any?>).value = false
}
