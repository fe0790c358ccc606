/*
 * Closes the drawer and, only once that suspending close returns, passes the route to the
 * navigation callback.
 */
package app.home2

import androidx.compose.material3.DrawerState

internal class DelayedRouteCoroutine(
    private val drawerState: DrawerState,
    private val onNavigate: Function1<String, Unit>,
    private val route: String,
) {
    suspend fun run() {
        this.drawerState.close()
        this.onNavigate.invoke(this.route)
    }
}
