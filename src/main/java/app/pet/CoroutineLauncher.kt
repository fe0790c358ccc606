package app.pet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Invoking either variant starts its task in the given scope and returns at once: Primary the
 * pet list's first load (initialLoad), Secondary its reload (warmupCoroutine).
 */
sealed interface CoroutineLauncher : () -> Unit {
    data class Primary(private val scope: CoroutineScope) : CoroutineLauncher { override fun invoke() { scope.launch { initialLoad() } } }
    data class Secondary(private val scope: CoroutineScope) : CoroutineLauncher { override fun invoke() { scope.launch { warmupCoroutine() } } }
}
