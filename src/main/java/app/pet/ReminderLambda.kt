package app.pet

import androidx.compose.runtime.MutableState

/**
 * The add-a-reminder form's text setters (ReminderSheetContent: kind 5 the topic, 6 the cycle, 7 its unit): the
 * typed text goes into [state]. Not in the first commit: written from its calls.
 */
class ReminderLambda(private val state: MutableState<String>, private val kind: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}
