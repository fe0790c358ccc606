/*
 * Suspends for 150 milliseconds, then sets the center letter state to null so the overlay hides.
 */
package io.trtc.tuikit.atomicx.userpicker

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun hideCenterLetterAfterDelay(
    showCenterLetter: MutableState<String?>,
) {
    delay(150)
    showCenterLetter.value = null
}
