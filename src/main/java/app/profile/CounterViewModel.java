/*
 * Keeps an integer count that starts at 0 in mutableCount and exposes it as count, a read-only
 * StateFlow view; observers collect count while writers update mutableCount.
 */
package app.profile;

import app.ui.compose.ActionViewModel;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CounterViewModel extends ActionViewModel {
    public final MutableStateFlow<Integer> mutableCount;
    public final StateFlow<Integer> count;

    public CounterViewModel() {
        MutableStateFlow<Integer> mutableStateFlow = StateFlowKt.MutableStateFlow(0);
        mutableCount = mutableStateFlow;
        count = FlowKt.asStateFlow(mutableStateFlow);
    }
}
