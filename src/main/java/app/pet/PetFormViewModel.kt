/*
 * Holds a pet editor's state as flows: the pet detail, the breed list, the pet list and the
 * editable PetForm, each exposed read-only beside its mutable source. Construction launches
 * PetLoadCoroutine and UploadBitmapTask in viewModelScope. savePet launches savePetContinuation,
 * which relaunches both after a successful save. The update methods change formFlow, while
 * upsertPet and breedLabel read the detail, list and breed flows. toPetForm turns a pet JSON
 * object into a PetForm.
 */
package app.pet

import androidx.lifecycle.viewModelScope
import kotlinx.serialization.json.JsonObject
import app.ui.compose.ActionViewModel
import app.util.CommonUtils
import util.JsonUtils
import app.util.StringUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PetFormViewModel(val petId: String) : ActionViewModel() {
    val petDetailFlow = MutableStateFlow<JsonObject?>(null)
    val petDetail: StateFlow<JsonObject?> = petDetailFlow.asStateFlow()
    val breedListFlow = MutableStateFlow<List<JsonObject>>(emptyList())
    val breedList: StateFlow<List<JsonObject>> = breedListFlow.asStateFlow()
    val petListFlow = MutableStateFlow<List<JsonObject>>(emptyList())
    val petList: StateFlow<List<JsonObject>> = petListFlow.asStateFlow()
    val formFlow = MutableStateFlow(PetForm())
    val formState: StateFlow<PetForm> = formFlow.asStateFlow()
    /**
     * Set to the saved form when savePetContinuation succeeds; the edit methods change formFlow,
     * not this field.
     */
    var form: PetForm = PetForm()

    init {
        viewModelScope.launch { PetLoadCoroutine(this@PetFormViewModel).run() }
        viewModelScope.launch { UploadBitmapTask(this@PetFormViewModel)() }
    }
    fun upsertPet() {
        // Moves the current detail to the front of petListFlow. With no detail or a blank petId
        // nothing changes; otherwise the first entry with the same petId is dropped and the detail
        // is inserted at index 0. For a list [A(id 1), B(id 2)] and a detail with id 2, the result
        // is [detail, A].
        val detail = petDetailFlow.value ?: return
        val id = JsonUtils.getStringOrDefault("", JsonUtils.getString(detail, "petId"))
        if (StringUtils.isEmpty(id)) return
        val list = petListFlow.value.toMutableList()
        val idx = list.indexOfFirst { CommonUtils.isSettingEqual(it, "petId", "", id) }
        if (idx >= 0) list.removeAt(idx)
        list.add(0, detail)
        petListFlow.value = list
    }

    /** The photo the edit form's pager shows. */
    val selectedPhoto = MutableStateFlow("")
    fun selectPhoto(url: String) { selectedPhoto.value = url }
    /**
     * Each updater replaces formFlow's value with a copy that changes one field, so collectors of
     * formState see the edit and the other fields keep their values.
     */
    fun clearMomentPhoto() { formFlow.value = formFlow.value.copy(backgroundImage = "") }
    fun updateName(value: String) { formFlow.value = formFlow.value.copy(petName = value) }
    fun updateGender(value: String) { formFlow.value = formFlow.value.copy(gender = value) }
    fun updateSterilization(value: String) { formFlow.value = formFlow.value.copy(isNeutered = value) }
    fun updateVaccination(value: String) { formFlow.value = formFlow.value.copy(vaccination = value) }
    fun updateRelation(value: String) { formFlow.value = formFlow.value.copy(relationshipName = value) }
    /**
     * Returns at once; onSaved runs inside the launched coroutine and only if the save succeeds.
     */
    fun savePet(onSaved: () -> Unit) { viewModelScope.launch { savePetContinuation(onSaved) } }

    /** A pet's breed as shown: its breed name, else the name of its breed id in breedList, else the breed as stored. */
    fun breedLabel(pet: JsonObject): String {
        val name = JsonUtils.getStringOrDefault("", JsonUtils.getString(pet, "breedName"))
        if (!StringUtils.isEmpty(name)) return name
        val breed = JsonUtils.getStringOrDefault("", JsonUtils.getString(pet, "breed"))
        val known = breedListFlow.value.firstOrNull { CommonUtils.isSettingEqual(it, "breedId", "", breed) }
        return known?.let { JsonUtils.getStringOrDefault(breed, JsonUtils.getString(it, "breedName")) } ?: breed
    }

    companion object {
        /**
         * The defaults passed here match PetForm's own: "1" for petType and gender, "2" for
         * isNeutered, empty for the rest. errorMessage is not read and stays empty.
         */
        fun JsonObject.toPetForm() = PetForm(petId = JsonUtils.getStringOrDefault("", JsonUtils.getString(this, "petId")), petName = JsonUtils.getStringOrDefault("", JsonUtils.getString(this, "petName")), petType = JsonUtils.getStringOrDefault("1", JsonUtils.getString(this, "petType")), breed = JsonUtils.getStringOrDefault("", JsonUtils.getString(this, "breed")), breedName = JsonUtils.getStringOrDefault("", JsonUtils.getString(this, "breedName")), gender = JsonUtils.getStringOrDefault("1", JsonUtils.getString(this, "gender")), isNeutered = JsonUtils.getStringOrDefault("2", JsonUtils.getString(this, "isNeutered")), vaccination = JsonUtils.getStringOrDefault("", JsonUtils.getString(this, "vaccination")), birthday = JsonUtils.getStringOrDefault("", JsonUtils.getString(this, "birthday")), arrivalDate = JsonUtils.getStringOrDefault("", JsonUtils.getString(this, "arrivalDate")), relationshipName = JsonUtils.getStringOrDefault("", JsonUtils.getString(this, "relationshipName")), avatar = JsonUtils.getStringOrDefault("", JsonUtils.getString(this, "avatar")), backgroundImage = JsonUtils.getStringOrDefault("", JsonUtils.getString(this, "backgroundImage")))
    }
}
