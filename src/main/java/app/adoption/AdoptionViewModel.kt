package app.adoption

import com.torvevel.babyfriend.core.network.ApiException
import app.api.RequestType
import app.remote.ServiceLocator
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.JsonObject

/**
 * The adoption forms' view model: putting a pet up for adoption (SubmitPetCoroutine, whose submit
 * runs while [backingFlow] is true) and applying to adopt one (AdoptionApplyAction, while
 * [submitting] is true). A finished form is told through objectEvents.
 */
class AdoptionViewModel : ActionViewModel() {
    val backingFlow = MutableStateFlow(false)
    val submitting = MutableStateFlow(false)

    suspend fun showToast(message: String) = showMessage(message)

    /** Set by the adoption list's add button (AdoptionHomeContent); the page opens 发布领养 and clears it. */
    val adding = MutableStateFlow(false)

    fun onAddClick() {
        adding.value = true
    }

    /** The application is sent: the page that collects objectEvents goes back. */
    suspend fun navigateBack(result: JsonObject?) = emitObject(result ?: JsonObject(emptyMap()))
}

/** Sends an application to adopt (adoptionId, environmentImages, experience, contactWay). */
suspend fun RequestType.applyAdoption(body: JsonObject): JsonObject? {
    val response = ServiceLocator.adoptionApi.applyAdoption(body)
    if (response.code != 200) throw ApiException(response.code, response.msg ?: "申请失败")
    return response.data
}
