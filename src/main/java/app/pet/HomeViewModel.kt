package app.pet

import androidx.lifecycle.viewModelScope
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

class HomeViewModel(id: String) : ActionViewModel() {
    private val _items = MutableStateFlow<List<JsonObject>>(emptyList())
    val items = _items.asStateFlow()
    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow<Boolean>()
    private val _query = MutableStateFlow("")
    val query = _query.asStateFlow<String>()
    val created: Long = System.currentTimeMillis()

    init {
        // The initial load runs in viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch { initialLoad(id, this@HomeViewModel) }
    }

    /**
     * The Job is returned so a caller can join or cancel this reload.
     */
    fun refresh(): Job {return viewModelScope.launch { (LoadRowsTask(this@HomeViewModel)) }}
}
