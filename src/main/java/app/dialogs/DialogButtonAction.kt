package app.dialogs

import androidx.compose.runtime.MutableState

/** A dialog's button (app.profile.PetScreenContent's button pages, each kind its own dialog): it closes the dialog [shown] shows. */
class DialogButtonAction(@JvmField val shown: MutableState<Any?>, @JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        shown.value = false
        return Unit
    }
}
