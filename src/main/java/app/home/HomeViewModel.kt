/*
 * Holds the home screen's pets, a load flag and a three-state has-data flag as read-only
 * StateFlows over public mutable ones that the loader and collectors write. Construction starts
 * the first pet load and two long-running collectors, one on session events and one on reload
 * events.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.api.RequestType
import app.care.PetListRepository
import kotlinx.serialization.json.JsonObject
import com.torvevel.babyfriend.core.network.BaseResponse
import app.ui.compose.ActionViewModel
import util.JsonUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class HomeViewModel : ActionViewModel() {
    val petsMutable = MutableStateFlow<List<JsonObject>>(emptyList())

    val pets: StateFlow<List<JsonObject>> = petsMutable.asStateFlow()

    val loadingMutable = MutableStateFlow(false)

    val loading: StateFlow<Boolean> = loadingMutable.asStateFlow()

    /**
     * Null until the first refreshPetFlags completes. False also covers the case of no pets with an id.
     */
    val hasDataMutable = MutableStateFlow<Boolean?>(null)

    val hasData: StateFlow<Boolean?> = hasDataMutable.asStateFlow()

    init {
        loadActivePets()
        viewModelScope.launch { PetFlowCollectorZero(this@HomeViewModel).run() }
        viewModelScope.launch { PetFlowCollectorOne(this@HomeViewModel).run() }
    }

    /**
     * Suspends until the repository has loaded, then sets hasData to whether any pet with a
     * non-blank id has at least one row. For example, with ids a and b, where a's request fails
     * and b returns two rows, the result is true.
     */
    suspend fun refreshPetFlags() {
        PetListRepository.ensureLoaded()
        // A null list counts as empty, and blank ids are dropped.
        val petIds = (PetListRepository.petList.value ?: emptyList())
            .map { PetListRepository.idOf(it) }
            .filter { !it.isBlank() }

        if (petIds.isEmpty()) {
            hasDataMutable.value = false
            return
        }

        // Stops at the first pet that has any rows; failed requests count as empty.
        val hasWork = petIds.any { petId ->
            runCatching {
                // Cancellation is rethrown rather than counted as empty, so a cancelled scope ends
                // the scan instead of writing false.
                val resp = RequestType.FETCH.postMap(
                    mapOf(
                        "petId" to petId,
                        "includePaused" to "true"
                    )
                ) as BaseResponse<*>
                val rows = JsonUtils.asArray(resp.data?.let { JsonUtils.getElement(it, "rows") })
                    ?: JsonUtils.asArray(resp.data?.let { JsonUtils.getElement(it, "list") })
                (rows?.size ?: 0) > 0
            }.onFailure { if (it is CancellationException) throw it }.getOrDefault(false)
        }

        hasDataMutable.value = hasWork
    }

    /**
     * Each call launches a separate load without cancelling an earlier one, so overlapping loads
     * write pets in whatever order they finish.
     */
    fun loadActivePets() = viewModelScope.launch { ActivePetsLoader(this@HomeViewModel).run() }
}
