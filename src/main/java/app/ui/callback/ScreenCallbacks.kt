package app.ui.callback

import androidx.compose.runtime.MutableState
import app.pet.TimedEntry

/*
 * The done steps that app.chat.ui.ScreenActions hands its jobs, written from those calls.
 */

/** After a comment is sent (kind 6): the text, the input, the reply target, the mentions and the images are cleared. */
class CommentSentCallback(
    private val content: MutableState<Any?>,
    private val inputOpen: MutableState<Any?>,
    private val replyTarget: MutableState<Any?>,
    private val mentions: MutableState<Any?>,
    private val images: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        content.value = ""
        inputOpen.value = false
        replyTarget.value = null
        mentions.value = emptyList<Any?>()
        images.value = emptyList<Any?>()
    }
}

/**
 * After a record is deleted (kind 5, kind 13 here): its owner is marked for a reload, the dialog closes and [message]
 * takes the label.
 */
class StateCallback(
    private val dialogOpen: MutableState<Any?>,
    private val owner: TimedEntry?,
    private val label: String?,
    private val message: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        owner?.dirty = true
        dialogOpen.value = false
        message.value = label
    }
}
