/*
 * Loads a user's page data into the view model through four independent requests, each wrapped in
 * runCatching so one failure does not stop the rest. Results land in errorState, selectionState,
 * modeState and titleState. Failures of the first two are dropped silently.
 */
package app.comment

import android.util.Log
import app.api.ApiRepository
import app.api.RequestType

internal class PerIndexLoadLambda(
    private val viewModel: ScreenViewModel,
    private val userId: String,
) {
    suspend operator fun invoke() {
        runCatching { RequestType.FETCH.getRecordData(userId) }
            .onSuccess { viewModel.errorState.value = it }
        runCatching { RequestType.CLAIM.fetchUserExtend(userId) }
            .onSuccess { viewModel.selectionState.value = it }

        // Only this step shows its failure to the user, via emitString with a default text when
        // the throwable has no message.
        runCatching { RequestType.CLAIM.fetchWorkPage(userId) }.onSuccess { page ->
            viewModel.modeState.value = page.rows
        }.onFailure { throwable ->
            viewModel.emitString(throwable.message ?: "加载失败")
        }

        // A failed name lookup is only logged and leaves titleState as it was.
        runCatching { ApiRepository.fetchUserName(userId) }.onSuccess { name ->
            viewModel.titleState.value = name
            Log.d("PerIndexVM", "targetUserName from getUserName: $name")
        }.onFailure { e ->
            Log.w("PerIndexVM", "getUserName failed, userId=$userId", e)
        }
    }
}
