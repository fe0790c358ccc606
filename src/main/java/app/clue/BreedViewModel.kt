/*
 * Holds one category's breed list and its one-off error messages, and starts the load in
 * viewModelScope as soon as it is built.
 */
package app.clue

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BreedViewModel(categoryId: String) : ViewModel() {
    val breedsState = MutableStateFlow<List<Pair<String, String>>>(emptyList())
    val breeds: StateFlow<List<Pair<String, String>>> = breedsState
    /**
     * With no replay, messages emitted while nothing collects are lost; the extra buffer only lets
     * emit avoid suspending for slow collectors.
     */
    val errorEvents = MutableSharedFlow<String>(extraBufferCapacity = 4)
    val errors: SharedFlow<String> = errorEvents
    init {
        viewModelScope.launch { BreedLoader(categoryId, this@BreedViewModel).load() }
    }
}
