/*
 * Reloads the shared pet list, copies it into the form's view model and then runs upsertPet.
 */
package app.pet

import app.care.PetListRepository
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/** 表单页的宠物列表：重新拉取共享宠物列表（保存后含新宠物），再交给表单 ViewModel。 */
internal class UploadBitmapTask(private val viewModel: PetFormViewModel) {
    suspend operator fun invoke() {
        // 保存后表单页随即关闭（其 viewModelScope 取消），共享列表仍须拉取完
        withContext(NonCancellable) { PetListRepository.loadPets() }
        // This runs after the reload finishes, and a null shared list becomes an empty one.
        viewModel.petListFlow.value = PetListRepository.petListFlow.value.orEmpty()
        viewModel.upsertPet()
    }
}
