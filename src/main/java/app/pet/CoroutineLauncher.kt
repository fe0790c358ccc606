package app.pet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Invoking either variant starts its task in the given scope and returns at once.
 */
sealed interface CoroutineLauncher : () -> Unit {
    data class Primary(private val scope: CoroutineScope) : CoroutineLauncher { override fun invoke() { scope.launch { runPrimaryTask() } } }
    data class Secondary(private val scope: CoroutineScope) : CoroutineLauncher { override fun invoke() { scope.launch { runSecondaryTask() } } }
}
