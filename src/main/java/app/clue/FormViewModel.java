/*
 * Holds form state as four MutableStateFlows, each stored in two fields that point to the same
 * flow. Result starts as null, stage as an empty list, and submitting and enabled as false.
 */
package app.clue;

import app.ui.compose.ActionViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FormViewModel extends ActionViewModel {

    public final MutableStateFlow resultState;
    public final MutableStateFlow result;
    public final MutableStateFlow stageState;
    public final MutableStateFlow stage;
    public final MutableStateFlow submittingState;
    public final MutableStateFlow submitting;
    public final MutableStateFlow enabledState;
    public final MutableStateFlow enabled;

    public FormViewModel() {
        resultState = StateFlowKt.MutableStateFlow(null);
        // This is an alias of resultState, not a copy: a value set through either field is seen
        // through both, and the three pairs below work the same way.
        result = resultState;
        stageState = StateFlowKt.MutableStateFlow(kotlin.collections.EmptyList.INSTANCE);
        stage = stageState;
        Boolean bool = Boolean.FALSE;
        submittingState = StateFlowKt.MutableStateFlow(bool);
        submitting = submittingState;
        enabledState = StateFlowKt.MutableStateFlow(bool);
        enabled = enabledState;
    }
}
