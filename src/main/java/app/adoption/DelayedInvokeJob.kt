/*
 * Suspends for 220 milliseconds, then calls the supplied onDone callback.
 */
package app.adoption

import kotlinx.coroutines.delay

class DelayedInvokeJob(
    private val onDone: () -> Unit
) {
    suspend operator fun invoke() {
        delay(220)
        onDone()
    }
}
