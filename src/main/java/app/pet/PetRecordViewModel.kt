/*
 * Holds a pet record screen's state. Constructor values seed the medical and case states, and
 * Compose states hold the editable symptom, diagnosis, time and description text. Flows expose a
 * pending JSON object, the case image URLs and an upload flag, each through a read-only
 * asStateFlow view. CaseImageUploadJob appends to caseImagesFlow and toggles uploadingFlow.
 */
package app.pet

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.ui.compose.ActionViewModel
import util.JsonUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

class PetRecordViewModel(
    internal val petKind: Int,
    internal val petId: String,
    internal val symptom: String?,
    medicalState: String,
    caseState: String,
    internal val diagnosis: String?
) : ActionViewModel() {
  /**
   * Construction time in epoch milliseconds.
   */
  internal val createdAt = System.currentTimeMillis()
  internal val medicalState = mutableStateOf(medicalState)
  @JvmField internal val caseState = mutableStateOf(caseState)
  internal val descriptionState = mutableStateOf("")
  val description: String
    get() = descriptionState.value

  @JvmField val symptomState = mutableStateOf("")
  @JvmField val diagnosisState = mutableStateOf("")
  @JvmField val timeState = mutableStateOf("")
  val pendingFlow = MutableStateFlow<JsonObject?>(null)
  val pending: StateFlow<JsonObject?> = pendingFlow.asStateFlow()
  internal val caseImagesFlow = MutableStateFlow<List<String>>(emptyList())
  val caseImages: StateFlow<List<String>> = caseImagesFlow.asStateFlow()
  internal val uploadingFlow = MutableStateFlow(false)
  val uploading: StateFlow<Boolean> = uploadingFlow.asStateFlow()

  /**
   * The two loads are separate coroutines started on construction, so their completion order is
   * not fixed.
   */
  init {
    viewModelScope.launch { with(RecordDetailLoader(this@PetRecordViewModel)) { load() } }
    viewModelScope.launch { RecordLoader(this@PetRecordViewModel).load() }
  }

  /**
   * For example ["a", {"url":"b"}, " ", {"id":1}, null, [1]] yields [a, b]. Blank strings, objects
   * without url, JSON null and nested arrays are dropped.
   */
  internal companion object {
    // Entries are either plain URL strings or objects carrying a "url" field.
    fun extractImageUrls(array: JsonArray): ArrayList<String> =
        array
            .mapNotNullTo(ArrayList()) { element ->
              when (element) {
                is JsonPrimitive -> element.contentOrNull?.takeIf { it.isNotBlank() }
                is JsonObject ->
                    element["url"]?.let { JsonUtils.stringOr("", it) }?.takeIf { it.isNotBlank() }
                else -> null
              }
            }
  }
}
