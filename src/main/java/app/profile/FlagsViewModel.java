/*
 * Holds five independent state flows, each paired with a read-only StateFlow view. Two are strings
 * that start as null, so readers must handle a missing value, and three are booleans, flagA to
 * flagC, that start false.
 */
package app.profile;

import app.ui.compose.ActionViewModel;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FlagsViewModel extends ActionViewModel {
    public final MutableStateFlow<String> mutableFirst;
    public final StateFlow first;
    public final MutableStateFlow<String> mutableSecond;
    public final StateFlow second;
    public final MutableStateFlow<Boolean> mutableFlagA;
    public final StateFlow flagA;
    public final MutableStateFlow<Boolean> mutableFlagB;
    public final StateFlow flagB;
    public final MutableStateFlow<Boolean> mutableFlagC;
    public final StateFlow flagC;

    public FlagsViewModel() {
        MutableStateFlow mutableStateFlow = StateFlowKt.MutableStateFlow(null);
        mutableFirst = mutableStateFlow;
        first = FlowKt.asStateFlow(mutableStateFlow);
        // The same local is reused for every flow, so each mutable field is stored before the next
        // MutableStateFlow call replaces the local. Moving a line would break the pairing between
        // a mutable field and its view.
        mutableStateFlow = StateFlowKt.MutableStateFlow(null);
        mutableSecond = mutableStateFlow;
        second = FlowKt.asStateFlow(mutableStateFlow);
        mutableStateFlow = StateFlowKt.MutableStateFlow(false);
        mutableFlagA = mutableStateFlow;
        flagA = FlowKt.asStateFlow(mutableStateFlow);
        mutableStateFlow = StateFlowKt.MutableStateFlow(false);
        mutableFlagB = mutableStateFlow;
        flagB = FlowKt.asStateFlow(mutableStateFlow);
        mutableStateFlow = StateFlowKt.MutableStateFlow(false);
        mutableFlagC = mutableStateFlow;
        flagC = FlowKt.asStateFlow(mutableStateFlow);
    }
}
