/*
 * View model for the check-in screen. Each mutable flow has a read-only StateFlow view, and the
 * coroutine helpers write to the mutable flows. When the model is created it starts loading detail
 * and the first page of rows, and it keeps collecting session events. A successful check-in
 * re-fetches detail through fetchDetail.
 */
package app.checkin

import androidx.lifecycle.viewModelScope
import app.cart.ActionLambda
import app.common.AppContext
import app.ui.compose.ActionViewModel
import kotlinx.serialization.json.JsonObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import util.JsonUtils

class MainViewModel : ActionViewModel() {
    public val detailState: MutableStateFlow<JsonObject?> = MutableStateFlow(null)
    public val detail: StateFlow<JsonObject?> = detailState.asStateFlow()
    public val rowsState: MutableStateFlow<List<Any>> = MutableStateFlow(emptyList())
    public val rows: StateFlow<List<Any>> = rowsState.asStateFlow()
    public val checkedInState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    public val checkedIn: StateFlow<Boolean> = checkedInState.asStateFlow()
    public val busyState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    public val busy: StateFlow<Boolean> = busyState.asStateFlow()
    public val ruleDialogState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    public val ruleDialog: StateFlow<Boolean> = ruleDialogState.asStateFlow()

    /**
     * The three launches are independent coroutines in viewModelScope, so all of them are
     * cancelled when the view model is cleared.
     */
    init {
        fetchDetail()
        viewModelScope.launch { loadPageCoroutine(this@MainViewModel) }
        viewModelScope.launch { collectRequestsCoroutine(this@MainViewModel) }
    }

    /**
     * Returns the Job so callers can wait for or cancel the reload; each call starts a new
     * request.
     */
    public fun fetchDetail(): Job {
        return viewModelScope.launch { loadDetailCoroutine(this@MainViewModel) }
    }

    /** A task not done yet opens the app's page for its actionUrl (ActionLambda kind 17); a done one (work 已完成) stays. */
    public fun handleTask(task: JsonObject, navigate: (String) -> Unit) {
        // A task whose work field holds any value other than the done marker falls through and is
        // dispatched.
        if (JsonUtils.getString("", JsonUtils.getElement(task, "work")) == "已完成") return
        ActionLambda(AppContext.get(), viewModelScope, navigate, 17)(JsonUtils.getString("", JsonUtils.getElement(task, "actionUrl")))
    }
}
