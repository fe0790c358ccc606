/*
 * A no-argument click callback that runs FetchListContinuation for one item inside the view
 * model's coroutine scope, so the work ends when that scope is cancelled.
 */
package app.comment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import app.ui.compose.ActionViewModel

class ItemClickAction(
    private val viewModel: ActionViewModel,
    private val item: JsonObject,
    private val kind: Int
): Function0<Unit> {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            FetchListContinuation(item, viewModel).invoke()
        }
    }
}
