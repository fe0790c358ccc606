/*
 * Fetches a status count for the user id stored under "user_id" in TextSizes.sp and publishes it
 * through a read-only StateFlow. CountViewModel does this once when it is created, and
 * LoadUserCount repeats the same steps on demand. A failed fetch leaves the count unchanged and
 * sends a message through emitString instead.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import app.api.ApiRepository
import app.session.SessionManager as TextSizes
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CountViewModel : ActionViewModel() {
    /**
     * Internal rather than private so LoadUserCount can write to it; it stays at 0 until a fetch
     * succeeds.
     */
    internal val mutableCount = MutableStateFlow(0)
    val count: StateFlow<Int> = mutableCount.asStateFlow()

    init {
        viewModelScope.launch {
            val userId = TextSizes.sp.getString("user_id", "") ?: ""
            if (userId.isBlank()) return@launch
            runCatching { ApiRepository.instance.fetchStatus(userId) }
                .onSuccess { mutableCount.value = it }
                .onFailure { emitString(it.message ?: "加载失败") }
        }
    }
}

/** Loads the signed-in user's real-name status into [viewModel]'s count again, as its init does (RefreshLauncher). */
class LoadUserCount(private val viewModel: CountViewModel) {
    suspend fun run() {
        val userId = TextSizes.sp.getString("user_id", "") ?: ""
        if (userId.isBlank()) return
        runCatching { ApiRepository.instance.fetchStatus(userId) }
            .onSuccess { viewModel.mutableCount.value = it }
            .onFailure { viewModel.emitString(it.message ?: "加载失败") }
    }
}
