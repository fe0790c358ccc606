/*
 * Sends the pet's code to the API; on success it reports deletion, signals the session, reloads
 * the pet list and calls back, while a failure only shows a message.
 */
package app.pet

import app.api.ApiService2
import app.care.PetListRepository
import app.session.SessionManager

// 删除宠物
internal class RecordDeleter(
    private val owner : PetFormViewModel,
    private val onDeleted : () -> Unit,
) {
    suspend operator fun invoke() {
        // Prefers the form's pet id and falls back to the owner's when that is blank.
        val code = owner.formFlow.value.petId.ifBlank { owner.petId }
        runCatching { ApiService2.fetchByCode(code) }
            .onSuccess {
                owner.emitString("已删除")
                // 删除成功后通知并刷新宠物列表
                SessionManager.notifyPetDeleted()
                PetListRepository.instance.loadPets()
                onDeleted()
            }
            .onFailure { owner.emitString(it.message ?: "删除失败") }
    }
}
