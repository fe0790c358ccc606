/*
 * Turns values from a flow into reloads of the owner's pets, stats and records, always in that
 * order. emit never suspends; it calls the three loads directly and returns Unit.
 */
package app.ui.compose2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Reloads the owner's data whenever the collected flow signals a change. */
public final class RefreshFlowCollector implements FlowCollector {
    public final int selector;
    public final RecordsViewModel owner;

    public RefreshFlowCollector(RecordsViewModel recordsViewModel, int i) {
        this.selector = i;
        this.owner = recordsViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        RecordsViewModel recordsViewModel;
        switch (this.selector) {
            case 0:
                // Selector 0 reads each value as a number and reloads only above zero: emitting 0
                // or -1 does nothing, while emitting 3 triggers all three loads.
                int intValue = ((Number) obj).intValue();
                if (intValue > 0) {
                    recordsViewModel = this.owner;
                    recordsViewModel.loadPets();
                    recordsViewModel.loadStats();
                    recordsViewModel.loadRecords();
                }
                return Unit.INSTANCE;
            default:
                // Other selectors reload for any non-null list, including an empty one; null is
                // skipped.
                List list = (List) obj;
                if (list != null) {
                    recordsViewModel = this.owner;
                    recordsViewModel.loadPets();
                    recordsViewModel.loadStats();
                    recordsViewModel.loadRecords();
                }
                return Unit.INSTANCE;
        }
    }
}
