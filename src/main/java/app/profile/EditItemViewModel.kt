package app.profile

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

/**
 * The contact sheet's click (ContactSheetLambda; written from that call): launches [onResult] with the first
 * state's value and dismisses the sheet, handing it the other two states' values.
 */
class EditItemViewModel(
    private val state0: MutableState<Any?>,
    private val state1: MutableState<Any?>,
    private val state2: MutableState<Any?>,
    private val context: Context,
    private val onResult: ManagedActivityResultLauncher<Any?, Any?>,
    private val onDismiss: Function1<Any?, Any?>,
) : Function0<Any?> {
    override fun invoke(): Any? {
        onResult.launch(state0.value)
        return onDismiss(state1.value to state2.value)
    }
}
