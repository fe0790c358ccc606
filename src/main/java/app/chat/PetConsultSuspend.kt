/*
 * Checks that a pet is selected in the chat, asks the server for a consultation session for that
 * pet, and stores the returned session id in the view model. A pet with an id then starts a
 * PetConsultation run, while a pet without one is described in a sent message. Any failure while
 * creating the session is shown as an assistant reply.
 */
package app.chat

import util.JsonUtils
import app.api.ApiRequests2
import app.composeui.BreedSearchRequest
import app.request.RequestParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

internal suspend fun petConsultSuspend(viewModel: ChatViewModel, scope: CoroutineScope) {
    val pets = viewModel.uiState.value
    val selectedIndex = viewModel.count.value

    // This test also covers an empty pet list, so nothing is requested unless the index points at
    // a real pet; for example, count -1 with three pets only shows the prompt.
    if (selectedIndex < 0 || selectedIndex >= pets.size) {
        viewModel.appendAssistantReply("请先选择宠物")
        return
    }

    val selectedPet = pets[selectedIndex]
    val petName = JsonUtils.orDefault("我的宠物", JsonUtils.field(selectedPet, "petName"))
    val petId = JsonUtils.orDefault("", JsonUtils.field(selectedPet, "petId"))
    var petType = JsonUtils.toIntOr(JsonUtils.field(selectedPet, "petType"), 0)
    // A type of 0, whether stored or the fallback from toIntOr, becomes 1, so the request and the
    // label lookup below never see 0.
    if (petType == 0) petType = 1

    // runCatching turns any exception thrown while building or posting the request into a failure
    // result, which is reported at the end instead of propagating.
    val sessionResult = runCatching {
        ApiRequests2.postForSessionId(
            BreedSearchRequest(2).also { params ->
                if (!petId.isBlank()) {
                    RequestParams.put(params, "petId", petId)
                }
                RequestParams.put(params, "petName", petName)
                RequestParams.put(params, "petType", petType)
            }.build()
        )
    }

    sessionResult.onSuccess { sessionIdValue ->
        viewModel.sessionId.value = sessionIdValue
        viewModel.isNewChat.value = false

        // The launch runs in viewModelScope, so the consultation is not tied to this suspend
        // call's lifetime.
        if (!petId.isBlank()) {
            viewModel.viewModelScope.launch {
                PetConsultation(petId, petName, viewModel, petType)()
            }
        } else {
            val petTypeLabels = mapOf(1 to "猫咪", 2 to "狗狗", 3 to "异宠")
            // Type codes outside 1 to 3 get the fallback label.
            val petTypeName = petTypeLabels[petType] ?: "未知"
            viewModel.sendMessage("当前咨询的宠物信息：名称：$petName，类型：$petTypeName")
        }
    }

    sessionResult.exceptionOrNull()?.let { error ->
        viewModel.appendAssistantReply(error.message ?: "创建会话失败")
    }
}
