package io.trtc.tuikit.atomicx.messageinput.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import io.trtc.tuikit.atomicx.messageinput.model.MentionInfo

/**
 * The text being typed, with the mentions in it: a mention is inserted whole and, once its text
 * is edited away, forgotten.
 */
class AndroidEditTextState(initialText: String = "") {
    var value by mutableStateOf(TextFieldValue(initialText, TextRange(initialText.length)))
        private set
    private val mentions = mutableListOf<MentionInfo>()

    val text: String get() = value.text

    /** The mentions whose text still stands in the input. */
    val mentionList: List<MentionInfo> get() = mentions.filter { text.contains(it.mentionText) }

    fun onValueChange(newValue: TextFieldValue) {
        value = newValue
        mentions.retainAll { newValue.text.contains(it.mentionText) }
    }

    /** Puts [atomicText] at the cursor, as one piece that stands for [mention]. */
    fun insertAtomicText(atomicText: String, mention: MentionInfo? = null) {
        val current = value
        val start = current.selection.min
        val end = current.selection.max
        val newText = current.text.substring(0, start) + atomicText + current.text.substring(end)
        value = TextFieldValue(newText, TextRange(start + atomicText.length))
        mention?.let { mentions += it }
    }

    fun setText(text: String) {
        value = TextFieldValue(text, TextRange(text.length))
        mentions.retainAll { text.contains(it.mentionText) }
    }

    fun clear() = setText("")

    fun dispose() {
        mentions.clear()
    }
}
