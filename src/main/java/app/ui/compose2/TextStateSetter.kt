package app.ui.compose2

import androidx.compose.runtime.MutableState

/**
 * The record editor's field edits (RecordTimeContent): kinds 22 (the amount) and 23 (the note) put the typed text
 * in [state]. These are the kinds 22 and 23 of app.chat.ui.ListUpdateHandler, which stays out of the build with
 * app.comment.ClueItemContent, the content of its list kind.
 */
class TextStateSetter(private val state: MutableState<String>, private val kind: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}
