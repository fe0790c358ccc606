/*
 * Holds one boolean flag, false at start, in mutableEnabled and publishes it as enabled, a
 * read-only StateFlow; only code holding mutableEnabled can change what enabled emits.
 */
package app.profile;

import app.ui.compose.ActionViewModel;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class EnabledViewModel extends ActionViewModel {
    public final MutableStateFlow<Boolean> mutableEnabled;
    public final StateFlow enabled;

    public EnabledViewModel() {
        MutableStateFlow mutableStateFlow = StateFlowKt.MutableStateFlow(false);
        mutableEnabled = mutableStateFlow;
        enabled = FlowKt.asStateFlow(mutableStateFlow);
    }
}
