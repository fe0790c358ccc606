/*
 * Holds one detail object fetched through RequestType.KIND_4 and a loading flag, both exposed to
 * the UI as read-only StateFlows. Construction starts the first fetch at once. In the same scope
 * it also collects SessionManager events through an ActionCollector tagged 3.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.api.RequestType
import app.lifecycle.ActionCollector
import app.session.SessionManager
import kotlinx.serialization.json.JsonObject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DetailViewModel : app.ui.compose.ActionViewModel() {
    private val mutableDetail = MutableStateFlow<JsonObject?>(null)
    val detail: kotlinx.coroutines.flow.StateFlow<JsonObject?> = mutableDetail.asStateFlow()
    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    init {
        refresh()
        viewModelScope.launch {
            SessionManager.events.collect(ActionCollector(3, this@DetailViewModel))
        }
    }

    /**
     * On success the fetched object replaces detail. On failure the previous detail stays and the
     * error text, or a fallback, is emitted. Either way loading ends false.
     */
    fun refresh(): kotlinx.coroutines.Job = viewModelScope.launch {
        mutableLoading.value = true
        val result = runCatching { RequestType.KIND_4.fetchList() }
        
        val error = result.exceptionOrNull()
        if (error == null) {
            mutableDetail.value = result.getOrThrow()
            mutableLoading.value = false
        }
        if (error != null) {
            val message = error.message
            emitString(message ?: "加载失败")
            mutableLoading.value = false
        }
    }
}
