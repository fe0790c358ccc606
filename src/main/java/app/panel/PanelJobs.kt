package app.panel

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Opens the bottom panel [panel] (PetCollectFlowTask kind 7). */
@OptIn(ExperimentalMaterial3Api::class)
class OpenPanelJob(private val panel: SheetState, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        panel.show()
    }
}

/**
 * Closes a bottom panel (PetCollectFlowTask kind 8): [close] is the panel's suspending hide, which
 * R8 passes as a function of its continuation.
 */
class ClosePanelJob(private val close: (Any?) -> Any?, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (close as suspend () -> Unit)()
    }
}
