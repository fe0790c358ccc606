package textstate

import androidx.compose.runtime.MutableState

/**
 * The adoption form's setters (app.adoption.PetEditForm): the text typed, or for [kind] 7 the photo list left after
 * a removal, becomes [state]'s value (5 health, 6 remarks, 8 name, 9 breed, 10 phone, 11 detailed address).
 */
class StateSetter(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
    }
}
