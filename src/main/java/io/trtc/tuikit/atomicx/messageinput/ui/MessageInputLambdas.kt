/*
 * The message input's text change (a) and its event effect (g), under the names app.comment.ChatScreenLambda
 * (kinds 1 and 2) calls them, written from MessageInput's own lines for them, which now run through it.
 */
package io.trtc.tuikit.atomicx.messageinput.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import io.trtc.tuikit.atomicx.basecomponent.utils.EventBus
import io.trtc.tuikit.atomicx.messageinput.config.MessageInputConfigProtocol
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The input's text became [text]: an @ typed (one more than before, not inserted by the app) in a group chat opens the members to mention. */
@Suppress("UNCHECKED_CAST")
fun a(
    config: MessageInputConfigProtocol, isGroupChat: Boolean, inputText: MutableState<*>, showMention: MutableState<*>,
    isProgrammaticInsert: MutableState<*>, text: String?,
): Any {
    val newText = text ?: ""
    val typedAt = isGroupChat && isProgrammaticInsert.value != true &&
        newText.count { it == '@' } > (inputText.value as String).count { it == '@' }
    (inputText as MutableState<Any?>).value = newText
    if (typedAt) (showMention as MutableState<Any?>).value = true
    return Unit
}

/** The mentions of long-pressed senders arriving over the EventBus while the input is shown. */
@Suppress("UNCHECKED_CAST")
fun g(
    scope: CoroutineScope, isGroupChat: Boolean, editTextState: AndroidEditTextState, inputText: MutableState<*>,
    isProgrammaticInsert: MutableState<*>, effectScope: DisposableEffectScope,
): DisposableEffectResult = JobCancelOnDispose(scope.launch {
    observeEvents(EventBus, isGroupChat, editTextState, inputText as MutableState<String>, isProgrammaticInsert as MutableState<Boolean>)
})
