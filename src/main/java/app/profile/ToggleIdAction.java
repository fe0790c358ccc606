/*
 * Callback that adds an id to, or removes it from, the selected set held in a view model's state
 * flow.
 */
package app.profile;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.CollectionsKt;

public final class ToggleIdAction implements Function0 {
    public final ListStateViewModel $viewModel;
    public final int $id;

    public ToggleIdAction(ListStateViewModel viewModel, int id) {
        this.$viewModel = viewModel;
        this.$id = id;
    }

    @Override
    public final Object invoke() {
        MutableStateFlow selected = this.$viewModel.mutableCounter;
        // Works on a mutable copy, so the flow receives a new set object and the old value is left
        // untouched.
        Set set = CollectionsKt.toMutableSet((Iterable) selected.getValue());
        int id = this.$id;
        // Toggles the id in the selected set
        if (!set.add(id)) {
            // add returns false when the id is already present, and that triggers removal. For
            // example, {1,2} toggled with id 2 becomes {1}, and toggled with id 3 becomes {1,2,3}.
            set.remove(id);
        }
        selected.setValue(set);
        return Unit.INSTANCE;
    }
}
