/*
 * Shows a fixed prompt asking the user to add a photo first.
 */
package app.chat

internal class AddPhotoPromptJob(
    private val viewModel: ChatViewModel,
) {
    suspend fun run() {
        viewModel.showMessage(value = "请先添加一张照片")
    }
}
