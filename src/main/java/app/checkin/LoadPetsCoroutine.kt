/*
 * Ensures the pet list is loaded, then shows a toast and stops, sends the user to add a pet, or
 * navigates to the path mapper builds from the current pet id.
 */
package app.checkin

import android.content.Context
import android.widget.Toast
import app.care.PetListRepository

internal suspend fun loadPetsCoroutine(
    context: Context,
    navigator: (String) -> Unit,
    mapper: (String) -> String,
): Unit {
    PetListRepository.ensureLoaded()
    val petListStateFlow = PetListRepository.petListFlow.value
    if (petListStateFlow == null) {
        Toast.makeText(context, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show()
        return
    }
    val isEmpty = petListStateFlow.isEmpty()
    if (isEmpty) {
        Toast.makeText(context, "🐾 请先添加一只宠物", Toast.LENGTH_SHORT).show()
        navigator("pet/add")
        return
    }
    // A missing current pet id becomes an empty string, so mapper always gets a non-null id.
    var petId = PetListRepository.currentPetId()
    if (petId == null) {
        petId = ""
    }
    val path = mapper(petId)
    navigator(path)
}
