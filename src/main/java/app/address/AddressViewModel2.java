package app.address;

import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AddressViewModel2 extends ViewModel {
    public boolean initialized;

    /**
     * Writers update the Mutable fields. The asStateFlow views below expose the same values
     * read-only, so collectors of a view see every write.
     */
    public final MutableStateFlow addressListState = StateFlowKt.MutableStateFlow(kotlin.collections.EmptyList.INSTANCE);

    /**
     * Starts at 0.
     */
    public final MutableStateFlow counterState = StateFlowKt.MutableStateFlow(0);

    public final MutableStateFlow<java.util.Set<String>> dialogState = StateFlowKt.MutableStateFlow(kotlin.collections.SetsKt.emptySet());

    public final MutableStateFlow<java.util.Map<String, Object>> errorState = StateFlowKt.MutableStateFlow(kotlin.collections.MapsKt.emptyMap());

    public final MutableStateFlow selectedState = StateFlowKt.MutableStateFlow(kotlin.collections.MapsKt.emptyMap());

    public final StateFlow addressList = FlowKt.asStateFlow(this.addressListState);

    public final StateFlow counter = FlowKt.asStateFlow(this.counterState);

    public final StateFlow dialogFlow = FlowKt.asStateFlow(this.dialogState);

    public final StateFlow errorFlow = FlowKt.asStateFlow(this.errorState);

    public final StateFlow selectedFlow = FlowKt.asStateFlow(this.selectedState);
}
