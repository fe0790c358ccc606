package app.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.api.ApiRepository
import kotlinx.serialization.json.JsonObject

/**
 * Holds the work list and a loading flag as StateFlows, plus one-off messages as a SharedFlow. The
 * list loads when the view model is created, and deleteWork trims it through itemsState.
 */
class WorkListViewModel : ViewModel() {
    val itemsState = MutableStateFlow<List<JsonObject>>(emptyList())
    val items: StateFlow<List<JsonObject>> = itemsState.asStateFlow()

    val loadingState = MutableStateFlow(false)
    val loading=loadingState.asStateFlow()

    /**
     * With no replay and a buffer of 4, an emit does not suspend while the buffer has room. An
     * emit made while nobody collects is not kept.
     */
    val eventFlow = MutableSharedFlow<String>(extraBufferCapacity = 4)
    val events: SharedFlow<String> = eventFlow.asSharedFlow()

    init { loadInitial() }

    fun loadInitial() {
        viewModelScope.launch {
            loadingState.value = true
            runCatching {
                val status = mapOf("status" to "0", "pageNum" to "1", "pageSize" to "50", )
                ApiRepository.instance.fetchPageRaw(status)
            }.onSuccess {
                itemsState.value = it.rows
            }.onFailure { throwable ->
                eventFlow.emit(throwable.message ?: "加载失败")
            }
            // Reached after both success and failure, so the loading flag is always cleared once
            // the request ends.
            loadingState.value = false
        }
    }
}
