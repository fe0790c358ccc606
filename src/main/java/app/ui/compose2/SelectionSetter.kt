package app.ui.compose2

import androidx.compose.runtime.MutableState
import app.clue.PetProfileState

/**
 * Builds a picker callback. Kinds 0 and 1 store the picked `(pid, cat)` pair in [state]; any
 * other kind stores the picked id and name in [PetProfileState] and sets [state] to false.
 */
internal fun selectionSetter(state: MutableState<Any?>, kind: Int): (String, String) -> Unit =
    when (kind) {
        0, 1 -> { pid, cat -> state.value = Pair(pid, cat) }
        else -> { id, name ->
            PetProfileState.selectedId.value = id
            PetProfileState.selectedName.value = name
            // For these kinds state ends as false, not a Pair. Readers of state must therefore
            // check its type.
            state.value = false
        }
    }
