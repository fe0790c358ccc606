package app.pet

import androidx.compose.runtime.MutableState

/**
 * After a digits-only field changes (app.chat.ui.StateUpdater kind 3, written from that call): [error] is raised
 * while the text is neither empty nor a full 11-digit number, and [complete] while it is one.
 */
fun refreshInputState(input: MutableState<Any?>, error: MutableState<Any?>, complete: MutableState<Any?>) {
    val text = input.value as String
    complete.value = text.length == 11
    error.value = text.isNotEmpty() && text.length != 11
}
