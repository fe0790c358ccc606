package app.input

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The send that app.profile.InputActionLambda kind 2 launches on the keyboard's action once the text is not blank:
 * the typed text ([text]) becomes [sent]'s value and the field is cleared.
 */
class KeyboardSendCoroutine(
    private val second: MutableState<Any?>,
    private val third: MutableState<Any?>,
    private val fourth: MutableState<Any?>,
    private val fifth: MutableState<Any?>,
    private val text: MutableState<Any?>,
    private val sixth: MutableState<Any?>,
    private val sent: MutableState<Any?>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sent.value = text.value
        text.value = ""
    }
}
