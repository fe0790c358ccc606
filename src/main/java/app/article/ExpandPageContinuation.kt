/*
 * Fetches the first page of ten claim rows for one status and stores them in listState under
 * statusId. Earlier rows for that key are replaced and other keys are kept, and a failure shows an
 * error.
 */
package app.article

import app.api.RequestType

class ExpandPageContinuation(val statusId: String, val viewModel: PublishViewModel) {

    suspend fun invoke() {
        val result = runCatching { RequestType.CLAIM.listPage(statusId, 1, 10) }
        result.onSuccess { resp ->
            val current = viewModel.listState.value
            viewModel.listState.value = current + (statusId to resp.rows)
        }
        result.onFailure { err ->
            viewModel.showError(err.message ?: "展开失败")
        }
    }
}
