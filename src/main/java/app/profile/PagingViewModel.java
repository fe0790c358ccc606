/*
 * Holds paged list state as read-only StateFlows over mutable ones: items start empty, loading
 * starts true and error starts false. page starts at 1, maxPages is fixed at 20, and selectedIndex
 * is null until it is assigned.
 */
package app.profile;

import app.ui.compose.ActionViewModel;
import java.util.List;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PagingViewModel extends ActionViewModel {
    public final MutableStateFlow<List<Object>> mutableItems;
    public final StateFlow<List<Object>> items;
    public final MutableStateFlow<Boolean> mutableLoading;
    public final StateFlow<Boolean> loading;
    public final MutableStateFlow<Boolean> mutableError;
    public final StateFlow error;
    public int page;
    /**
     * A boxed Integer that the constructor leaves unassigned, so it starts as null and readers
     * must check for null before unboxing.
     */
    public Integer selectedIndex;
    public final int maxPages;

    public PagingViewModel() {
        MutableStateFlow mutableStateFlow = StateFlowKt.MutableStateFlow(kotlin.collections.CollectionsKt.emptyList());
        mutableItems = mutableStateFlow;
        items = FlowKt.asStateFlow(mutableStateFlow);
        mutableStateFlow = StateFlowKt.MutableStateFlow(true);
        mutableLoading = mutableStateFlow;
        loading = FlowKt.asStateFlow(mutableStateFlow);
        mutableStateFlow = StateFlowKt.MutableStateFlow(false);
        mutableError = mutableStateFlow;
        error = FlowKt.asStateFlow(mutableStateFlow);
        page = 1;
        maxPages = 20;
    }
}
