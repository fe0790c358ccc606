/*
 * Loads a work's detail into WorkDetailViewModel when the id differs or no detail is held yet. It
 * then calls requestWork(petId, true), whether or not the detail fetch failed.
 */
package app.comment

import androidx.lifecycle.viewModelScope
import app.api.RequestType
import kotlinx.coroutines.launch

class RefreshIfChangedJob(
    private val viewModel: WorkDetailViewModel,
    private val petId: String
) {

    fun run() {
        if (viewModel.selectedWorkId == petId && viewModel.detailState.value != null) {
            return
        }
        viewModel.selectedWorkId = petId

        viewModel.viewModelScope.launch {
            try {
                viewModel.detailState.value = RequestType.CLAIM.fetchData(petId)
            } catch (t: Throwable) {
                val message = t.message.orEmpty()
                // A message containing this marker sets hidden instead of showing an error.
                if (message.contains("内容不可见")) {
                    viewModel.hidden.value = true
                } else {
                    viewModel.showError(t.message ?: "加载失败")
                }
            }
            viewModel.requestWork(petId, true)
        }
    }
}
