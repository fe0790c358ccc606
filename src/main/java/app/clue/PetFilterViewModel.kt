/*
 * Holds a page's list states and starts the page load on construction; categorize turns a JSON
 * response into four flag-based lists and ends loading. The read-only flows mirror mutable ones
 * that loaders write directly.
 */
package app.clue

import androidx.lifecycle.viewModelScope
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

class PetFilterViewModel : ActionViewModel() {
    val selectedIndexState = MutableStateFlow(0)
    val selectedIndex: StateFlow<Int> = selectedIndexState
    val loadingState = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = loadingState
    val petsState = MutableStateFlow<List<JsonObject>>(emptyList())
    val pets: StateFlow<List<JsonObject>> = petsState
    val userState = MutableStateFlow<List<JsonObject>>(emptyList())
    val users: StateFlow<List<JsonObject>> = userState
    val workState = MutableStateFlow<List<JsonObject>>(emptyList())
    val works: StateFlow<List<JsonObject>> = workState
    val crowdTestingState = MutableStateFlow<List<JsonObject>>(emptyList())
    val crowdTesting: StateFlow<List<JsonObject>> = crowdTestingState
    val adoptionState = MutableStateFlow<List<JsonObject>>(emptyList())
    val adoption: StateFlow<List<JsonObject>> = adoptionState

    init {
        viewModelScope.launch { PageLoader(this@PetFilterViewModel).load() }
    }

    /**
     * Takes the objects of an array, or of the "data" array of an object, and sorts them
     * into the user, work, crowd-testing and adoption lists by their flags.
     */
    fun categorize(element: JsonElement?) {
        // An array is used as is, an object contributes its "data" array, and anything else, null
        // included, yields no items; non-object elements are skipped in both cases.
        val items: List<JsonObject> = when (element) {
            is JsonArray -> element.mapNotNull { it as? JsonObject }
            is JsonObject -> (element.get("data") as? JsonArray)?.mapNotNull { it as? JsonObject } ?: emptyList()
            else -> emptyList()
        }
        val users = mutableListOf<JsonObject>()
        val works = mutableListOf<JsonObject>()
        val crowdTesting = mutableListOf<JsonObject>()
        val adoption = mutableListOf<JsonObject>()
        // The checks are independent, so an item with isUser and isAdoption true appears in both
        // users and adoption, while an item with no true flag lands in none.
        items.forEach { item ->
            if (JsonUtils.isTrue(JsonUtils.field(item, "isUser"))) users.add(item)
            if (JsonUtils.isTrue(JsonUtils.field(item, "isWork"))) works.add(item)
            if (JsonUtils.isTrue(JsonUtils.field(item, "isCrowdTesting"))) crowdTesting.add(item)
            if (JsonUtils.isTrue(JsonUtils.field(item, "isAdoption"))) adoption.add(item)
        }
        // Each state is replaced wholesale, so a call with empty input clears all four lists.
        userState.value = users
        workState.value = works
        crowdTestingState.value = crowdTesting
        adoptionState.value = adoption
        // Loading turns off after every call, even when no items were found.
        loadingState.value = false
    }
}
