/*
 * Does one of two jobs, chosen by constructor. Kind 0 receives a route, launches a coroutine in
 * the given scope that closes the drawer and then navigates, and returns at once. Kind 1 receives
 * a NavGraphBuilder and registers the four tab destinations.
 */
package app.home2

import androidx.compose.material3.DrawerState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.comment.PagerItemContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TabNavHostLambda : Function1<Any?, Unit> {
    private val kind: Int

    private val scope: CoroutineScope

    private val drawerState: DrawerState

    private val onNavigate: Function1<String, Unit>

    /**
     * The two constructors differ only in parameter order: this one, with the callback first,
     * makes kind 1.
     */
    constructor(onNavigate: Function1<String, Unit>, scope: CoroutineScope, drawerState: DrawerState) {
        this.kind = 1
        this.scope = scope
        this.drawerState = drawerState
        this.onNavigate = onNavigate
    }

    /**
     * Putting the scope first makes kind 0, the route handler.
     */
    constructor(scope: CoroutineScope, drawerState: DrawerState, onNavigate: Function1<String, Unit>) {
        this.kind = 0
        this.scope = scope
        this.drawerState = drawerState
        this.onNavigate = onNavigate
    }

    override fun invoke(schedule: Any?) {
        when (this.kind) {
            0 -> {
                val route = schedule as String
                this.scope.launch {
                    DelayedRouteCoroutine(drawerState, onNavigate, route).run()
                }
            }
            else -> {
                val builder = schedule as NavGraphBuilder
                // Each handler is built once per invoke, outside the destination lambda, so
                // recompositions of a destination reuse the same instance.
                val home = AvatarClickHandler(this.onNavigate, 0)
                builder.composable("tab_home") { home.Content(this, it) }
                val calendar = AvatarClickHandler(this.onNavigate, 1)
                builder.composable("tab_calendar") { calendar.Content(this, it) }
                val publish = AvatarClickHandler(this.onNavigate, 2)
                builder.composable("tab_publish") { publish.Content(this, it) }
                // The mine tab also receives the scope and drawer state.
                val mine = PagerItemContent(this.onNavigate, this.scope, this.drawerState, 2)
                builder.composable("tab_mine") { mine.Content(this, it) }
            }
        }
    }
}
