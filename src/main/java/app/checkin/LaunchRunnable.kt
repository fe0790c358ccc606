/*
 * Callback that launches LoadPetListCoroutine in PetListModel's viewModelScope; kind 0 and every
 * other kind take this same path.
 */
package app.checkin

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class LaunchRunnable(
    private val kind: Int,
    private val owner: PetListModel,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                owner.viewModelScope.launch { LoadPetListCoroutine(owner) }
            }

            else -> {
                owner.viewModelScope.launch { LoadPetListCoroutine(owner) }
            }
        }
    }
}
