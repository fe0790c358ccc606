package home

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.home2.AvatarClickHandler
import app.mine.MineScreens
import kotlinx.coroutines.CoroutineScope

/**
 * The tabs' graph of app.ui.compose.ScreenContent kind 2 (its NavHost starts on tab_home): the same four tabs as
 * app.home2.TabNavHostLambda's, with no drawer behind the Mine page's menu.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun HomeNavGraph(onNavigate: (Any?) -> Unit, scope: CoroutineScope, snackbarHostState: SnackbarHostState): NavGraphBuilder.() -> Unit = {
    val navigate = onNavigate as (String) -> Unit
    val home = AvatarClickHandler(navigate, 0)
    composable("tab_home") { home.Content(this, it) }
    val calendar = AvatarClickHandler(navigate, 1)
    composable("tab_calendar") { calendar.Content(this, it) }
    val publish = AvatarClickHandler(navigate, 2)
    composable("tab_publish") { publish.Content(this, it) }
    composable("tab_mine") { MineScreens.MinePage({}, navigate) }
}
