/*
 * Runs a pet-dependent action only once a pet list exists, otherwise falling back to a retry toast
 * or the add-pet route.
 */
package app.home2

import android.content.Context
import android.widget.Toast
import app.care.PetListRepository

internal suspend fun addPetCoroutine(context: Context, onAddPet: (String) -> Unit, onPetSelected: (String?) -> Any?) {
    PetListRepository.ensureLoaded()
    val pets = PetListRepository.petListFlow.value
    // A null list counts as a failed load: the user is told, loadPets is called again, and
    // onPetSelected is skipped.
    if (pets == null) {
        Toast.makeText(context, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show()
        PetListRepository.loadPets()
        return
    }
    if (pets.isEmpty()) {
        Toast.makeText(context, "🐾 请先添加一只宠物", Toast.LENGTH_SHORT).show()
        onAddPet("pet/add")
        return
    }
    // 用全局已选的 selectedPetId，不存在则传空字符串
    val selectedId = PetListRepository.currentPetId() ?: ""
    onPetSelected(selectedId)
}
