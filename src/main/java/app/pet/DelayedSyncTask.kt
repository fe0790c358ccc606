/*
 * Hides the sheet after a short pause, but only when enabled is true and mode holds one exact
 * label; any error thrown by hide is swallowed.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.pet

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState as SheetHostState
import kotlinx.coroutines.delay

internal class DelayedSyncTask(
    private val enabled: Boolean,
    private val mode: MutableState<String>,
    private val host: SheetHostState,
) {
    suspend fun run() {
        if (!this.enabled) return
        if (mode.value != "自定义") return
        // If the calling coroutine is cancelled during this 250 ms wait, the hide never runs.
        delay(250L)
        // Errors from hide() are ignored.
        runCatching {
            host.hide()
        }
    }
}
