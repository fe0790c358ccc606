/*
 * Sends one RequestType.CLAIM request for requestKey: requestSilently when refreshing,
 * fetchUserInfo otherwise. On success onResult receives the opposite of isRefresh. Failures are
 * shown through emitString.
 */
package app.comment

import app.api.RequestType

internal class RefreshRequestLambda(
    private val isRefresh: Boolean,
    private val requestKey: String,
    private val onResult: (Boolean) -> Unit,
    private val viewModel: PerIndexViewModel,
) {
    suspend operator fun invoke() {
        runCatching {
            if (isRefresh) {
                RequestType.CLAIM.requestSilently(requestKey)
            } else {
                RequestType.CLAIM.fetchUserInfo(requestKey)
            }
        }.onSuccess {
            // For example, isRefresh true reports false.
            onResult(!isRefresh)
        }.onFailure { throwable ->
            viewModel.emitString(throwable.message ?: "操作失败")
        }
    }
}
