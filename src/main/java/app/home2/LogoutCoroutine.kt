/*
 * Resets client state before routing to login: a failing refreshState clears the session, and the
 * pet list and selection are reset either way.
 */
package app.home2

import app.api.AuthService
import app.session.SessionManager
import app.care.PetListRepository

internal suspend fun logoutCoroutine(onLogin: (String) -> Unit) {
    val result = runCatching { AuthService.refreshState() }
    if (result.exceptionOrNull() != null) {
        SessionManager.clear()
    }
    PetListRepository.petList.value = null
    PetListRepository.selectedPetId.value = null
    onLogin("login")
}
