/*
 * Holds the signed-in user's profile JSON and a loading flag as state flows, and starts one
 * profile fetch in viewModelScope when the view model is created. info stays null until a fetch
 * succeeds, and a failure is reported through emitString. mutableLoading is public so the
 * saveProfile extension can raise and clear the flag.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import app.api.ApiRepository
import app.session.SessionManager
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

class ProfileViewModel : ActionViewModel() {
    private val mutableInfo = MutableStateFlow<JsonObject?>(null)
    val info: StateFlow<JsonObject?> = mutableInfo.asStateFlow()

    val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    init {
        viewModelScope.launch {
            refreshStats()
        }
    }

    /** Loads the signed-in user's profile into [info]; a failure is shown as a message. */
    suspend fun refreshStats() {
        val userId = SessionManager.sp.getString("user_id", "").orEmpty()
        // A blank or missing user id returns without fetching, so info keeps its current value.
        if (userId.isBlank()) return
        // A null exception message falls back to the default failure text.
        runCatching { ApiRepository.fetchUserData(userId) }
            .onSuccess { mutableInfo.value = it }
            .onFailure { emitString(it.message ?: "加载失败") }
    }

}
