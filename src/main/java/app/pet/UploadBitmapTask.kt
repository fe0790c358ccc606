package app.pet

import app.care.PetListRepository

/** 表单页的宠物列表：确保共享宠物列表已加载，再交给表单 ViewModel。 */
internal class UploadBitmapTask(private val viewModel: PetFormViewModel) {
    suspend operator fun invoke() {
        PetListRepository.ensureLoaded()
        viewModel.petListFlow.value = PetListRepository.petListFlow.value.orEmpty()
        viewModel.upsertPet()
    }
}
