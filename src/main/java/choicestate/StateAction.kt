package choicestate

import androidx.compose.runtime.MutableState

/**
 * The adoption form's choices (app.adoption.PetEditForm): each [kind] writes its option into [state]: 12 to 14
 * the pet type (1 cat, 2 dog, 0 other), 15 and 16 the gender (1, 2), 19 to 21 neutering and 22, 10, 11 vaccination
 * (1 yes, 0 no, 2 unknown); 17 and 18 open the birth-month and the region picker.
 */
class StateAction(private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = when (kind) {
            12, 15, 19, 22 -> 1
            13, 16, 21, 11 -> 2
            17, 18 -> true
            else -> 0
        }
    }
}
