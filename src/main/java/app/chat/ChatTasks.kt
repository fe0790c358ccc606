package app.chat

import kotlinx.coroutines.coroutineScope

// The names ChatActionHandler gives the inquiry's tasks, joined to the tasks that do that work.
internal typealias ChatMsg = ChatMessage
internal typealias RefreshTask = LoadPetsTask
internal typealias SessionRequiredPromptTask = PetInfoRequiredPromptTask
internal typealias PhotoRequiredPromptTask = AddPhotoPromptJob
internal typealias PhotoAnalysisTask = SendMessageJob

/** Starts the session about the picked pet (petConsultSuspend). */
internal class ConfirmTask(private val viewModel: ChatViewModel) {
    suspend fun run() = coroutineScope { petConsultSuspend(viewModel, this) }
}

/** Sends what is typed (or asks for the pet first). */
internal class SubmitTask(private val viewModel: ChatViewModel) {
    suspend fun run() = viewModel.submitInput()
}
