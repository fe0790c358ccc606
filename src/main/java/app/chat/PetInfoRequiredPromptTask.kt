/*
 * Posts an assistant reply asking for pet information first.
 */
package app.chat

// 提示先提供宠物信息
internal class PetInfoRequiredPromptTask(private val viewModel: ChatViewModel) {
    suspend fun run() {
        viewModel.appendAssistantReply("请先提供宠物信息")
    }
}
