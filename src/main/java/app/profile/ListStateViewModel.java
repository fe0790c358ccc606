/*
 * Holds list-screen state as read-only StateFlows over mutable ones: a selection list and a set,
 * both starting empty, a map starting empty, and a visibility flag starting true. It also keeps
 * plain paging fields: page starts at 1, pageSize is 10, and dirty is false by default.
 */
package app.profile;

import app.ui.compose.ActionViewModel;
import java.util.List;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ListStateViewModel extends ActionViewModel {
    public final MutableStateFlow<List<Object>> mutableSelection;
    public final StateFlow selection;
    public final MutableStateFlow mutableMode;
    public final StateFlow<java.util.Map<String, List<Object>>> dictionaries;
    public final MutableStateFlow mutableCounter;
    public final StateFlow counter;
    public final StateFlow visible;
    public final int pageSize;
    public final MutableStateFlow<Boolean> mutableVisible;
    public boolean dirty;
    public int page;

    public ListStateViewModel() {
        MutableStateFlow mutableStateFlow = StateFlowKt.MutableStateFlow(kotlin.collections.CollectionsKt.emptyList());
        mutableSelection = mutableStateFlow;
        selection = FlowKt.asStateFlow(mutableStateFlow);
        // The shared local is reassigned here, which is why mutableSelection had to be stored
        // first; each mutable field is captured right after its flow is created.
        mutableStateFlow = StateFlowKt.MutableStateFlow(kotlin.collections.MapsKt.emptyMap());
        mutableMode = mutableStateFlow;
        // The report reasons' dictionaries (loadReportReasons), read by the report rows.
        dictionaries = FlowKt.asStateFlow(mutableStateFlow);
        // mutableCounter starts as an empty set, not a number, and counter is its read-only view.
        mutableStateFlow = StateFlowKt.MutableStateFlow(kotlin.collections.SetsKt.emptySet());
        mutableCounter = mutableStateFlow;
        counter = FlowKt.asStateFlow(mutableStateFlow);
        page = 1;
        pageSize = 10;
        mutableStateFlow = StateFlowKt.MutableStateFlow(true);
        mutableVisible = mutableStateFlow;
        visible = FlowKt.asStateFlow(mutableStateFlow);
    }

    /** Opens or closes the report row at [index] (SocialListItemContent kind 2). */
    public final void toggleSelection(int index) {
        // Builds a fresh ToggleIdAction around this view model and the index, and runs it at once
        // on the caller's thread.
        new ToggleIdAction(this, index).invoke();
    }
}
