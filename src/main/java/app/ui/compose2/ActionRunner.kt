package app.ui.compose2

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The drawer's 退出登录 (app.home2.DateRangeSheetContent kind 0, the drawer sheet's build): kind 7 closes
 * the drawer and raises the flag that shows the log-out menu, as HomeScreen's own drawer does.
 */
class ActionRunner(
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val menuState: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        scope.launch { drawerState.close() }
        (menuState as MutableState<Any?>).value = true
    }
}
