package handlers

import androidx.compose.runtime.MutableState
import app.ui.compose2.PetCollectFlowTask

/**
 * app.ui.compose.ScreenContent's confirmations are app.ui.compose2.PetCollectFlowTask's kinds (15 binds the phone,
 * 16 changes it, 22 hands the remind sheet's changed switches to its onSave, 23 closes one rule), run as the
 * onClick they are given to; each constructor keeps that class's order of slots.
 */
class ConfirmAction private constructor(private val task: PetCollectFlowTask) : () -> Unit {
    constructor(state: MutableState<*>, o: Any?, o1: Any?, kind: Int) : this(PetCollectFlowTask(state, o, o1, kind))
    constructor(o: Any?, o1: Any?, o2: Any?, kind: Int) : this(PetCollectFlowTask(o, o1, o2, kind))

    override fun invoke() { task() }
}
