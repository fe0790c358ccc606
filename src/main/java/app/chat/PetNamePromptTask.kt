/*
 * Posts an assistant reply asking for the pet's name.
 */
package app.chat

// 提示输入宠物名字
internal class PetNamePromptTask(private val viewModel: ChatViewModel) {
    suspend fun run() {
        viewModel.appendAssistantReply("请输入宠物名字")
    }
}
