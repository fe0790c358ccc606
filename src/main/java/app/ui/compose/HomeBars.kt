package app.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.cart.LambdaDispatcher
import app.home2.BottomTabs
import app.home2.Tabs
import app.home2.TabNavHostLambda
import kotlinx.coroutines.CoroutineScope

/**
 * The main screen's bottom bar: a tab click closes the shortcut menu and switches the tabs'
 * NavHost to that tab, keeping each tab's back stack (NavigateRouteLambda 1).
 */
@Composable
internal fun HomeBottomBar(currentRoute: String, nav: NavHostController, menuShown: MutableState<Boolean>, marker: Boolean) {
    // A tab's click is LambdaDispatcher kind 13: it closes the menu, then switches to the tab.
    @Suppress("UNCHECKED_CAST")
    BottomTabs(currentRoute, remember(nav, menuShown) { LambdaDispatcher(13, nav, menuShown) as (Tabs) -> Unit })
}

/** The tabs' NavHost, starting on tab_home; its graph is [TabNavHostLambda]. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun HomeNavContent(padding: PaddingValues, nav: NavHostController, onNavigate: (String) -> Unit, scope: CoroutineScope, drawerState: DrawerState) {
    NavHost(
        navController = nav,
        startDestination = "tab_home",
        modifier = Modifier.padding(padding),
        builder = remember(onNavigate, scope, drawerState) {
            TabNavHostLambda(onNavigate, scope, drawerState) as NavGraphBuilder.() -> Unit
        },
    )
}
