package app.clue

import androidx.lifecycle.viewModelScope
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import util.JsonUtils

class PetFilterViewModel : ActionViewModel() {
    private val selectedIndexState = MutableStateFlow(0)
    val selectedIndex: StateFlow<Int> = selectedIndexState
    private val loadingState = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = loadingState
    private val petsState = MutableStateFlow<List<u8.x_2>>(emptyList())
    val pets: StateFlow<List<u8.x_2>> = petsState
    private val userState = MutableStateFlow<List<u8.x_2>>(emptyList())
    val users: StateFlow<List<u8.x_2>> = userState
    private val workState = MutableStateFlow<List<u8.x_2>>(emptyList())
    val works: StateFlow<List<u8.x_2>> = workState
    private val crowdTestingState = MutableStateFlow<List<u8.x_2>>(emptyList())
    val crowdTesting: StateFlow<List<u8.x_2>> = crowdTestingState
    private val adoptionState = MutableStateFlow<List<u8.x_2>>(emptyList())
    val adoption: StateFlow<List<u8.x_2>> = adoptionState

    init {
        // Loading starts as the view model is built, so loading is true until categorize runs.
        viewModelScope.launch { PageLoader(this@PetFilterViewModel).load() }
    }

    /**
     * Takes the objects of an array, or of the "data" array of an object, and sorts them
     * into the user, work, crowd-testing and adoption lists by their flags.
     */
    fun categorize(element: u8.l) {
        // Any other element, or an object without a "data" array, gives no items, so all four
        // lists are emptied.
        val items: List<u8.x_2> = when (element) {
            is u8.e_2 -> element.mapNotNull { it as? u8.x_2 }
            is u8.x_2 -> (element.get("data") as? u8.e_2)?.a?.mapNotNull { it as? u8.x_2 } ?: emptyList()
            else -> emptyList()
        }
        val users = mutableListOf<u8.x_2>()
        val works = mutableListOf<u8.x_2>()
        val crowdTesting = mutableListOf<u8.x_2>()
        val adoption = mutableListOf<u8.x_2>()
        // The flags are checked independently: one item can go into several lists or into none.
        items.forEach { item ->
            if (JsonUtils.isTrue(JsonUtils.field(item, "isUser"))) users.add(item)
            if (JsonUtils.isTrue(JsonUtils.field(item, "isWork"))) works.add(item)
            if (JsonUtils.isTrue(JsonUtils.field(item, "isCrowdTesting"))) crowdTesting.add(item)
            if (JsonUtils.isTrue(JsonUtils.field(item, "isAdoption"))) adoption.add(item)
        }
        // Each list is replaced as a whole, so results from an earlier call are never kept.
        userState.value = users
        workState.value = works
        crowdTestingState.value = crowdTesting
        adoptionState.value = adoption
        // Loading is cleared only here. If categorize is never called, it stays true.
        loadingState.value = false
    }
}
