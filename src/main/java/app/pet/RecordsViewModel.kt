/*
 * Holds the record list and the loading flag as state flows. RecordsLoader writes them through the
 * mutable fields, and observers read them through the read-only views. Construction starts the
 * first load in viewModelScope.
 */
package app.pet

import androidx.lifecycle.viewModelScope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RecordsViewModel(val petId: String) : ActionViewModel() {
    val mutableRecords = MutableStateFlow<List<JsonObject>>(emptyList())
    val records: StateFlow<List<JsonObject>> = mutableRecords.asStateFlow()

    val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    init {
        viewModelScope.launch { RecordsLoader(this@RecordsViewModel).load() }
    }

    /** Marks one todo of the list as done, then reloads the list. */
    fun complete(item: JsonObject) {
        val todoId = (item["todoId"] as? JsonPrimitive)?.content ?: ""
        viewModelScope.launch { completeTodo(todoId, this@RecordsViewModel) }
    }
}
