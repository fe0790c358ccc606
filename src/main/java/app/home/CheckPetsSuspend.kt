/*
 * ensureLoaded finishes before petListFlow is read, so the branch sees the settled list. On a
 * failed load it only restarts loading, and neither callback runs on that call.
 */
package app.home

import android.content.Context
import android.widget.Toast
import app.care.PetListRepository

/**
 * 确保宠物列表已加载：加载失败时提示并重新加载，列表为空时跳转添加宠物，否则回调当前宠物 id。
 */
suspend fun checkPets(context: Context, onAddPet: (String?) -> Unit, onSelectPet: (String) -> Unit) {
    val repository = PetListRepository.instance
    repository.ensureLoaded()
    val value = PetListRepository.petListFlow.value
    if (value == null) {
        Toast.makeText(context, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show()
        PetListRepository.instance.loadPets()
    } else if (value.isEmpty()) {
        Toast.makeText(context, "🐾 请先添加一只宠物", Toast.LENGTH_SHORT).show()
        onAddPet("pet/add")
    } else {
        val s = PetListRepository.currentPetId()

        // A missing current pet id reaches onSelectPet as an empty string.
        onSelectPet(s ?: "")
    }
}
