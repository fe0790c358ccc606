/*
 * Turns a numeric action id into one effect on ChatViewModel: toggling a dialog flag, launching a
 * task in viewModelScope, adding a custom pet, or sending a photo analysis request. Ids 0 to 15
 * are matched one by one, and every other id runs the photo analysis branch. Some ids share an
 * effect, such as 3 and 7 both launching SubmitTask. The handler keeps no state of its own, so all
 * reads and writes go through the view model's state holders.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import app.analytics.EventTracker
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// 按操作编号处理界面事件
internal class ChatActionHandler(
    private val viewModel: ChatViewModel,
    private val actionId: Int
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> viewModel.showOptionsDialog.value = false
            1 -> viewModel.showPhotoDialog.value = false
            2 -> viewModel.showAddPetDialog.value = false
            3 -> viewModel.viewModelScope.launch { SubmitTask(viewModel).run() }
            4 -> viewModel.showAddPetDialog.value = true
            5 -> viewModel.viewModelScope.launch { RefreshTask(viewModel).run() }
            6 -> viewModel.viewModelScope.launch { NewSessionTask(viewModel).run() }
            7 -> viewModel.viewModelScope.launch { SubmitTask(viewModel).run() }
            8 -> viewModel.viewModelScope.launch { ConfirmTask(viewModel).run() }
            9 -> viewModel.reset()
            10 -> viewModel.showPhotoDialog.value = true
            11 -> viewModel.newPetType.value = 1
            12 -> viewModel.newPetType.value = 2
            13 -> viewModel.showAddPetDialog.value = false
            14 -> {
                // 添加自定义宠物
                val nameInput = viewModel.newPetName
                // Trimming first makes a name of only spaces count as blank, so it prompts for a
                // name instead of adding a pet.
                val name = nameInput.value.trim()
                if (name.isBlank()) {
                    viewModel.viewModelScope.launch { PetNamePromptTask(viewModel).run() }
                } else {
                    val pet = buildJsonObject {
                        put("petName", name)
                        put("petType", viewModel.newPetType.value)
                        put("isCustom", true)
                    }
                    viewModel.uiState.value = viewModel.uiState.value + pet
                    // Selects the pet just appended: with three pets before, the new one sits at
                    // index 3.
                    viewModel.selectedPetIndex.value = viewModel.uiState.value.lastIndex
                    viewModel.showAddPetDialog.value = false
                    // Clearing the input leaves the name field empty the next time the dialog
                    // opens.
                    nameInput.value = ""
                }
            }
            15 -> viewModel.showOptionsDialog.value = false
            else -> {
                // 发送照片分析请求
                val optionName =
                    viewModel.analysisOptions.getOrNull(viewModel.selectedOptionIndex.value) ?: "精神状态"
                if (viewModel.sessionId.value.isBlank()) {
                    viewModel.viewModelScope.launch { SessionRequiredPromptTask(viewModel).run() }
                } else {
                    val uploadedPhotos = viewModel.uploadedPhotos
                    // Only photos whose upload is done (FileUploadJob's last status) count. Blank ids and urls are dropped, so
                    // ids "a", "", "b" give "a_b".
                    val successPhotos = uploadedPhotos.value.filter { it.status == "done" }
                    if (successPhotos.isEmpty()) {
                        viewModel.viewModelScope.launch { PhotoRequiredPromptTask(viewModel).run() }
                    } else {
                        viewModel.showPhotoDialog.value = false
                        val prompt = "请分析宠物" + optionName + "的照片"
                        val fileIds = successPhotos.map { it.fileId }
                            .filter { !it.isBlank() }
                            .joinToString("_")
                        val imageUrls = successPhotos.map { it.url }
                            .filter { !it.isBlank() }
                        // Emptying the upload list before the request starts keeps these photos
                        // from being sent again.
                        uploadedPhotos.value = emptyList()
                        if (viewModel.isFreshSession.value) {
                            viewModel.isFreshSession.value = false
                        }
                        EventTracker.enqueue(
                            "ai_inquiry_send",
                            mapOf("hasImage" to true, "sessionId" to viewModel.sessionId.value)
                        )
                        // Prefix increments give each message a new id: with nextMessageId at 4,
                        // the user message gets 5 and the empty assistant placeholder gets 6,
                        // which PhotoAnalysisTask receives to fill.
                        val userMsg = ChatMsg(++viewModel.nextMessageId, "user", prompt, files = imageUrls)
                        val assistantMsg = ChatMsg(++viewModel.nextMessageId, "assistant", "")
                        viewModel.messages.value = viewModel.messages.value + userMsg + assistantMsg
                        viewModel.isLoading.value = true
                        // Cancelling the earlier send before storing the new job keeps one request
                        // running at a time, and SendMessageTask compares sendJob with its own job
                        // before it clears isLoading.
                        viewModel.sendJob?.cancel()
                        viewModel.sendJob = viewModel.viewModelScope.launch {
                            PhotoAnalysisTask(viewModel, prompt, fileIds, optionName, assistantMsg).run()
                        }
                    }
                }
            }
        }
    }
}
