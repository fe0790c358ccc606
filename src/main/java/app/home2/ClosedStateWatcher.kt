/*
 * Snaps a drawer to Closed with no animation, and does nothing when its current value is already
 * Closed.
 */
package app.home2

import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue

internal class ClosedStateWatcher(
    private val drawerState: DrawerState,
) {
    suspend fun run() {
        if (this.drawerState.currentValue != DrawerValue.Closed) {
            this.drawerState.snapTo(DrawerValue.Closed)
        }
    }
}
