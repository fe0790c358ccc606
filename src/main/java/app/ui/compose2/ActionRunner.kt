package app.ui.compose2

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.profile.PagingViewModel
import app.profile.userRelationLoadJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

/**
 * The drawer's 退出登录 (app.home2.DateRangeSheetContent kind 0, the drawer sheet's build): kind 7 closes
 * the drawer and raises the flag that shows the log-out menu, as HomeScreen's own drawer does.
 * Kind 12 is a relation list row's button (app.comment.ComposeItemRenderer kind 4): userRelationLoadJob for the
 * row's user, the list's type read from the state.
 */
class ActionRunner private constructor(
    private val first: Any?,
    private val second: Any?,
    private val state: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    constructor(scope: CoroutineScope, drawerState: DrawerState, menuState: MutableState<*>, kind: Int) :
        this(scope as Any?, drawerState, menuState, kind)

    constructor(viewModel: PagingViewModel, item: JsonObject, typeState: MutableState<*>, kind: Int) :
        this(viewModel as Any?, item, typeState, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (kind == 12) {
            val viewModel = first as PagingViewModel
            viewModel.viewModelScope.launch { userRelationLoadJob(this, second as JsonObject, (state.value as Number).toInt(), viewModel) }
            return
        }
        (first as CoroutineScope).launch { (second as DrawerState).close() }
        (state as MutableState<Any?>).value = true
    }
}
