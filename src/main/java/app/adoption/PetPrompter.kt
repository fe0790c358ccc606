/*
 * Shows a fixed prompt through PetListViewModel's showMessage.
 */
package app.adoption

class PetPrompter(private val viewModel: PetListViewModel) {
    suspend fun prompt() = viewModel.showMessage("请选择一个宠物")
}
