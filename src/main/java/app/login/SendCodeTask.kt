package app.login

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.api.AuthService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * R8's form of a phone form's code send (app.chat.ui.ScreenActions kind 1, written from that call): the code goes
 * to [phone]; while the resend countdown ([countdown], seconds) runs, [counting] holds true, so the button does
 * nothing; [codeSent] is raised once a code was sent. A failure is shown and starts no countdown.
 */
@Suppress("UNUSED_PARAMETER")
fun SendCodeTask(
    context: Context, phone: MutableState<Any?>, scope: CoroutineScope, countdown: MutableState<Any?>,
    counting: MutableState<Any?>, codeSent: MutableState<Any?>, continuation: Continuation<*>?
): suspend CoroutineScope.() -> Unit = {
    val result = runCatching { AuthService.sendSmsCode(phone.value as String) }
    if (result.isFailure) {
        Toast.makeText(context, result.exceptionOrNull()?.message ?: "\u53d1\u9001\u5931\u8d25", Toast.LENGTH_SHORT).show()
    } else {
        Toast.makeText(context, "\u53d1\u9001\u6210\u529f", Toast.LENGTH_SHORT).show()
        codeSent.value = true
        counting.value = true
        countdown.value = 60
        while ((countdown.value as Int) > 0) {
            delay(1000L)
            countdown.value = (countdown.value as Int) - 1
        }
        counting.value = false
    }
}
