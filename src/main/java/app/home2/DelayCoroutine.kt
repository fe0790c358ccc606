/*
 * Closes the drawer, suspending until its close animation ends.
 */
package app.home2

import androidx.compose.material3.DrawerState

internal class DelayCoroutine(
    private val drawerState: DrawerState,
) {
    suspend fun run() {
        this.drawerState.close()
    }
}
