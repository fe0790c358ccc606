package app.pet

import androidx.compose.runtime.MutableState

/** A pet text field's change (kind 20, app.profile.PetScreenContent page 17): the typed text becomes [text]'s value. */
class PetTextChangeAction(@JvmField val text: MutableState<Any?>, @JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        text.value = value
        return Unit
    }
}
