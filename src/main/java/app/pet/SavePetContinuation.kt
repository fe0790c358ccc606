/*
 * Saves the edited PetForm through ApiService2 and reports the outcome with emitString. The form
 * is read once from formFlow, checked, copied into a BreedSearchRequest and built into a request
 * body. A failure stops after its message. A success stores the form, clears the pet header in
 * SessionManager and relaunches the loads.
 */
package app.pet

import app.api.ApiService2
import app.util.StringUtils
import app.composeui.BreedSearchRequest
import app.session.SessionManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun PetFormViewModel.savePetContinuation(onSuccess: () -> Unit) {
    val form = formFlow.value
    // An empty name stops the save before any request is made.
    if (StringUtils.isEmpty(form.petName)) { emitString("请填写宠物姓名"); return }
    val params = BreedSearchRequest(2)
    params.put("petId", form.petId); params.put("petName", form.petName); params.put("petType", form.petType)
    // Without a breed name the breed id is sent as the breed
    params.put("breed", if (StringUtils.isEmpty(form.breedName)) form.breed else form.breedName); params.put("breedName", form.breedName)
    params.put("gender", form.gender); params.put("isNeutered", form.isNeutered)
    // vaccination is sent only when set; the other fields are sent even when empty.
    if (!StringUtils.isEmpty(form.vaccination)) params.put("vaccination", form.vaccination)
    params.put("birthday", form.birthday); params.put("arrivalDate", form.arrivalDate); params.put("relationshipName", form.relationshipName); params.put("avatar", form.avatar); params.put("backgroundImage", form.backgroundImage)
    val body = params.build()
    // A blank petId creates a new pet, otherwise the existing one is updated
    val response = runCatching { if (StringUtils.isEmpty(form.petId)) ApiService2.submitPayload(body) else ApiService2.submitBatch(body) }
    // Shows the exception's message, or the fallback text when it has none.
    response.onFailure { throwable -> emitString(throwable.message ?: "保存失败"); return }
    response.onSuccess {
        emitString("保存成功")
        this@savePetContinuation.form = form
        SessionManager.clearPetHeader()
        // onSuccess runs right after the two launches, not after the reloads finish.
        viewModelScope.launch { PetLoadCoroutine(this@savePetContinuation).run() }; viewModelScope.launch { UploadBitmapTask(this@savePetContinuation)() }; onSuccess()
    }
}
