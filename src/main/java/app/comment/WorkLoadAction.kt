/*
 * Runs a load for the work at position in the shared list. Index 0 reads its workId and userId and
 * launches LiveStoreInitializer in the view model's scope. Any other index reads only workId and
 * launches RemoteCallLambda. The list is read when the action fires, so position must still be
 * valid at that moment.
 */
package app.comment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import util.JsonUtils
import kotlinx.serialization.json.JsonObject
import androidx.compose.runtime.MutableState

@Suppress("UNUSED_EXPRESSION")
internal class WorkLoadAction(
    val viewModel: PerIndexViewModel,
    val position: Int,
    val workListState: MutableState<*>,
    val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                val workId = JsonUtils.stringOrDefault(
                    "",
                    JsonUtils.getField((workListState.value as List<*>)[position] as JsonObject, "workId")
                )
                val userId = JsonUtils.stringOrDefault(
                    "",
                    JsonUtils.getField((workListState.value as List<*>)[position] as JsonObject, "userId")
                )
                val viewModel = viewModel
                viewModel.viewModelScope.launch(block = LiveStoreInitializer(viewModel, workId, userId, null))
            }

            else -> {
                // The blank check in the condition below runs first, so a blank workId is rejected
                // without ever being recorded in pendingRequestIds.
                val workId = JsonUtils.stringOrDefault(
                    "",
                    JsonUtils.getField((workListState.value as List<*>)[position] as JsonObject, "workId")
                )
                val viewModel = viewModel
                // Only starts a request for an id that is not already pending
                if (!workId.isBlank() && viewModel.pendingRequestIds.add(workId)) {
                    viewModel.viewModelScope.launch(block = RemoteCallLambda(workId, null))
                }
            }
        }
    }
}
