/*
 * Acts as a navigation helper whose kind picks the job: kinds 0 and 1 configure the same
 * NavOptionsBuilder, and any other kind navigates to the given route string.
 */
package app.home2

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

class NavigateRouteLambda(
    private val navController: NavHostController,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(input: Any?) {
        when (this.kind) {
            0 -> {
                val navigate = input as NavOptionsBuilder
                // Pops back to the graph's start destination and saves the popped state; with
                // single top and restore state, reselecting a destination reuses its copy and
                // restores its saved state.
                navigate.popUpTo(this.navController.graph.findStartDestination().id) {
                    saveState = true
                }
                navigate.launchSingleTop = true
                navigate.restoreState = true
                return
            }
            1 -> {
                val navigate = input as NavOptionsBuilder
                navigate.popUpTo(this.navController.graph.findStartDestination().id) {
                    saveState = true
                }
                navigate.launchSingleTop = true
                navigate.restoreState = true
                return
            }
            else -> {
                val route = input as String
                this.navController.navigate(route)
                return
            }
        }
    }
}
