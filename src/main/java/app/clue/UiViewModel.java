/*
 * Holds three MutableStateFlows, each reachable through a state field and an alias field that
 * point to the same flow. Stage starts as an empty list, mode as an empty map and visible as
 * false.
 */
package app.clue;

import app.ui.compose.ActionViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class UiViewModel extends ActionViewModel {

    public final MutableStateFlow stageState;
    public final MutableStateFlow stage;
    /**
     * Only this field carries the Map<String, List<?>> type; its alias mode is raw, so reads
     * through mode need a cast.
     */
    public final MutableStateFlow<java.util.Map<String, java.util.List<?>>> modeState;
    public final MutableStateFlow mode;
    public final MutableStateFlow visibleState;
    public final MutableStateFlow visible;

    public UiViewModel() {
        stageState = StateFlowKt.MutableStateFlow(kotlin.collections.EmptyList.INSTANCE);
        stage = stageState;
        modeState = StateFlowKt.MutableStateFlow(kotlin.collections.MapsKt.emptyMap());
        mode = modeState;
        visibleState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        visible = visibleState;
    }
}
