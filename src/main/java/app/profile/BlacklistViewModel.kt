package app.profile

import androidx.lifecycle.viewModelScope
import app.api.ApiRepository
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

/** mine/blockList: the users the signed-in user has blocked. */
class BlacklistViewModel : ActionViewModel() {
    private val mutableUsers = MutableStateFlow<List<JsonObject>>(emptyList())
    val users: StateFlow<List<JsonObject>> = mutableUsers.asStateFlow()

    /** False until the first load has answered, so the empty hint waits for it. */
    private val mutableLoaded = MutableStateFlow(false)
    val loaded: StateFlow<Boolean> = mutableLoaded.asStateFlow()

    fun load() {
        viewModelScope.launch {
            runCatching { ApiRepository.fetchBlockList(mapOf("pageNum" to "1", "pageSize" to "100")) }
                .onSuccess { mutableUsers.value = it.rows }
                .onFailure { emitString(it.message ?: "加载失败") }
            mutableLoaded.value = true
        }
    }
}
