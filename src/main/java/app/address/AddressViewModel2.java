/*
 * Tracks per-order logistics panels with three state flows, and every update publishes a new copy.
 * selectedState maps an order number to open or closed, and dialogState holds the numbers marked
 * as loading. A non-null errorState value for a number stops a fetch when that order opens.
 * loadGroupItems launches a LoadGroupItemsJob in the view-model scope. Each mutable flow is
 * exposed read-only through its asStateFlow field.
 */
package app.address;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.JsonObject;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AddressViewModel2 extends ViewModel {
    public boolean initialized;

    public final MutableStateFlow<java.util.List<JsonObject>> addressListState = StateFlowKt.MutableStateFlow(kotlin.collections.EmptyList.INSTANCE);

    public final MutableStateFlow counterState = StateFlowKt.MutableStateFlow(0);

    public final MutableStateFlow<java.util.Set<String>> dialogState = StateFlowKt.MutableStateFlow(kotlin.collections.SetsKt.emptySet());

    public final MutableStateFlow<java.util.Map<String, Object>> errorState = StateFlowKt.MutableStateFlow(kotlin.collections.MapsKt.emptyMap());

    public final MutableStateFlow<java.util.Map<String, Boolean>> selectedState = StateFlowKt.MutableStateFlow(kotlin.collections.MapsKt.emptyMap());

    public final StateFlow<java.util.List<JsonObject>> addressList = FlowKt.asStateFlow(this.addressListState);

    public final StateFlow counter = FlowKt.asStateFlow(this.counterState);

    public final StateFlow<java.util.Set<String>> dialogFlow = FlowKt.asStateFlow(this.dialogState);

    public final StateFlow<java.util.Map<String, Object>> errorFlow = FlowKt.asStateFlow(this.errorState);

    public final StateFlow<java.util.Map<String, Boolean>> selectedFlow = FlowKt.asStateFlow(this.selectedState);

    /**
     * Opens or closes an order's logistics (keyed by its order number); the first opening marks it
     * loading and fetches its tracking.
     */
    public final void toggleLogistics(String orderNo, String orderId) {
        // Copies into a new LinkedHashMap instead of changing the current value in place. Because
        // StateFlow drops a value equal to the current one, an in-place change would never reach
        // observers. The copy also keeps the insertion order of order numbers.
        java.util.Map<String, Boolean> expanded = new java.util.LinkedHashMap<>(this.selectedState.getValue());
        // An absent key or a false value counts as closed, so the first toggle of an unseen order
        // opens it.
        boolean open = !Boolean.TRUE.equals(expanded.get(orderNo));
        expanded.put(orderNo, open);
        this.selectedState.setValue(expanded);
        // Only an opening can trigger a load, and every opening loads while errorState has no
        // value for the key. Example: toggling A-1 opens and loads it; toggling again closes it
        // with no load; a third toggle loads again if errorState still has no A-1.
        if (open && this.errorState.getValue().get(orderNo) == null) {
            java.util.Set<String> loading = new java.util.LinkedHashSet<>(this.dialogState.getValue());
            // If the number is already in the set, this adds nothing and the published copy equals
            // the current value. loadGroupItems is still called again below.
            loading.add(orderNo);
            this.dialogState.setValue(loading);
            loadGroupItems(orderNo, orderId);
        }
    }

    public final void loadGroupItems(String groupKey, String targetId) {
        // Starts the job in viewModelScope with the default start mode and returns before any
        // loading happens. The job is cancelled if the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
            (scope, cont) -> new LoadGroupItemsJob(scope, this, groupKey, targetId).run((Continuation) cont));
    }
}
