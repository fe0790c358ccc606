/*
 * View model holding one Integer state that starts at 0. It exposes the value as a read-only
 * StateFlow backed by a public mutable flow that writers update.
 */
package app.profile;

import app.ui.compose.ActionViewModel;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateViewModel extends ActionViewModel {
    public final MutableStateFlow<Integer> _stateFlow = StateFlowKt.MutableStateFlow(0);
    public final StateFlow<Integer> stateFlow = FlowKt.asStateFlow(_stateFlow);
}
