/*
 * Counts countdownSeconds down from 120 to zero, one step per second, keeping countingDown true,
 * then clears both fields.
 */
package app.login

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun PhoneInputViewModel.countdown() {
    _state.update { it.copy(countingDown = true, countdownSeconds = 120) }

    while (_state.value.countdownSeconds > 0) {
        delay(1000)
        _state.update { it.copy(countdownSeconds = it.countdownSeconds - 1) }
    }

    _state.update { it.copy(countingDown = false, countdownSeconds = 0) }
}
