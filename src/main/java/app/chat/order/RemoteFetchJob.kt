/*
 * A suspending job that requests message type "3" only when the held state is the number 1.
 */
package app.chat.order

import androidx.compose.runtime.MutableState
import app.api.ApiRepository
import kotlinx.coroutines.CoroutineScope

internal class RemoteFetchJob(val appPreferences: MutableState<Any?>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The state must hold a Number; anything else throws here, outside runCatching.
        if ((appPreferences.value as Number).toInt() == 1) {
            // Failures of the request are swallowed.
            runCatching {
                ApiRepository.fetchByMessageType("3")
            }
        }
    }
}
